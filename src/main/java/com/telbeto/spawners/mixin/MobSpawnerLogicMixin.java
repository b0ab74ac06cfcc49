/*
 * Applies the ConfigurableSpawners settings to each class_1917 on every server tick, can give
 * newly appeared living entities a status effect, and swaps the particles drawn on the client
 * tick. The two serverTick hooks share preSpawnSnapshot. The head hook records the UUIDs of
 * class_1309 entities in a box around the spawner. The return hook treats any entity in the same
 * box whose UUID was not recorded as new. The client-side redirect picks its particle through
 * particleFor.
 */
package com.telbeto.spawners.mixin;

import com.telbeto.spawners.ConfigurableSpawners;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1917;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1917.class)
public abstract class MobSpawnerLogicMixin {
    @Shadow private int field_9149;
    @Shadow private int field_9160;
    @Shadow private int field_9151;
    @Shadow private int field_9150;
    @Shadow private int field_9157;
    @Shadow private int field_9158;

    /**
     * Set by the head hook and cleared by the return hook, so it lives only for the span of one
     * serverTick call.
     */
    private Set<UUID> preSpawnSnapshot;

    @Inject(method = "serverTick", at = @At("HEAD"))
    private void configurableSpawners$beforeTick(class_3218 world, class_2338 pos, CallbackInfo ci) {
        // Writing the shadowed fields before the original tick body runs means every tick uses the
        // current config values and replaces whatever the spawner had stored, so a config change
        // takes effect on the next tick.
        this.field_9149 = ConfigurableSpawners.SPAWN_COUNT;
        this.field_9160 = ConfigurableSpawners.MAX_NEARBY_ENTITIES;
        this.field_9151 = ConfigurableSpawners.MIN_SPAWN_DELAY;
        this.field_9150 = ConfigurableSpawners.MAX_SPAWN_DELAY;
        this.field_9157 = ConfigurableSpawners.SPAWN_RANGE;
        this.field_9158 = ConfigurableSpawners.REQUIRED_PLAYER_RANGE;

        if (ConfigurableSpawners.GLOW_ON_SPAWN) {
            // The box is the block's box grown by 16 in every direction. Entities outside it are
            // neither recorded here nor given the effect later.
            class_238 box = new class_238(pos).method_1014(16.0);
            preSpawnSnapshot = new HashSet<>();
            for (class_1309 e : world.method_8390(class_1309.class, box, entity -> true)) {
                preSpawnSnapshot.add(e.method_5667());
            }
        }
    }

    @Inject(method = "serverTick", at = @At("RETURN"))
    private void configurableSpawners$afterTick(class_3218 world, class_2338 pos, CallbackInfo ci) {
        // The null check skips the pass when no snapshot was taken at the head, for example if
        // GLOW_ON_SPAWN was off then.
        if (ConfigurableSpawners.GLOW_ON_SPAWN && preSpawnSnapshot != null) {
            class_238 box = new class_238(pos).method_1014(16.0);
            for (class_1309 e : world.method_8390(class_1309.class, box, entity -> true)) {
                // New means present now but absent at the head, compared by UUID. An existing
                // entity that moved into the box during the tick also counts, not only one created
                // by the spawner.
                if (!preSpawnSnapshot.contains(e.method_5667())) {
                    // New entity spawned by spawner — give it a temporary glow
                    e.method_6092(new class_1293(class_1294.field_5912, ConfigurableSpawners.GLOW_DURATION, 0, false, false, true));
                }
            }
            preSpawnSnapshot = null; // free memory
        }
    }

    /**
     * With require = 0 the mixin still applies if no matching addParticle call exists in
     * clientTick. Each matched call is either dropped or reissued with the original position and
     * velocity.
     */
    @Redirect(method = "clientTick", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/World;addParticle(Lnet/minecraft/particle/ParticleEffect;DDDDDD)V"), require = 0)
    private void configurableSpawners$redirectParticles(class_1937 world, class_2394 original, double x, double y, double z, double vx, double vy, double vz) {
        if (!ConfigurableSpawners.SHOW_SPAWNER_PARTICLES) return;
        // particleFor returns null for "none", which suppresses the particle just as
        // SHOW_SPAWNER_PARTICLES being false does.
        class_2394 newParticle = particleFor(ConfigurableSpawners.SPAWNER_PARTICLE, original);
        if (newParticle != null) {
            world.method_8406(newParticle, x, y, z, vx, vy, vz);
        }
    }

    /**
     * Maps a config name to a particle constant by exact, case-sensitive match, so "Flame" falls
     * to the default. Any unlisted name returns current, which keeps the particle the original
     * call would have drawn. A null name throws, as a Java string switch does on null.
     */
    private static class_2394 particleFor(String name, class_2394 current) {
        return switch (name) {
            case "none" -> null;
            case "flame" -> class_2398.field_11240;
            case "soul_fire_flame" -> class_2398.field_22246;
            case "end_rod" -> class_2398.field_11207;
            case "enchant" -> class_2398.field_11215;
            case "smoke" -> class_2398.field_11251;
            case "large_smoke" -> class_2398.field_11237;
            case "soul" -> class_2398.field_23114;
            case "heart" -> class_2398.field_11201;
            case "crit" -> class_2398.field_11205;
            case "enchanted_hit" -> class_2398.field_11208;
            case "firework" -> class_2398.field_11248;
            case "lava" -> class_2398.field_11239;
            case "snowflake" -> class_2398.field_28013;
            case "portal" -> class_2398.field_11214;
            case "totem_of_undying" -> class_2398.field_11220;
            case "poof" -> class_2398.field_11203;
            case "mycelium" -> class_2398.field_11219;
            case "note" -> class_2398.field_11224;
            case "underwater" -> class_2398.field_11210;
            case "rain" -> class_2398.field_11242;
            case "white_ash" -> class_2398.field_23956;
            case "ash" -> class_2398.field_22247;
            case "crimson_spore" -> class_2398.field_22248;
            case "warped_spore" -> class_2398.field_22249;
            case "electric_spark" -> class_2398.field_29644;
            case "glow" -> class_2398.field_28479;
            case "campfire_cosy_smoke" -> class_2398.field_17430;
            case "campfire_signal_smoke" -> class_2398.field_17431;
            case "spore_blossom_air" -> class_2398.field_28803;
            case "bubble" -> class_2398.field_11247;
            case "cherry_leaves" -> class_2398.field_43379;
            case "dust_plume" -> class_2398.field_22247;
            case "witch" -> class_2398.field_11249;
            case "angry_villager" -> class_2398.field_11231;
            case "happy_villager" -> class_2398.field_11211;
            default -> current;
        };
    }
}
