/*
 * Mixin into BaseSpawner that forces each spawner's count, nearby-entity cap, delay bounds and
 * range to the ConfigurableSpawners values at the start of every server tick. When glowing is
 * enabled, the tick start records the UUIDs of living entities in a box around the spawner. The
 * tick end gives Glowing to every living entity in the same box whose UUID is not in that record,
 * then drops the record. On the client, particle calls inside clientTick are redirected so the
 * configured particle is drawn, or nothing.
 */
package com.telbeto.spawners.mixin;

import com.telbeto.spawners.ConfigurableSpawners;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.BaseSpawner;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(BaseSpawner.class)
public abstract class ExampleMixin {

    @Shadow private int spawnCount;
    @Shadow private int maxNearbyEntities;
    @Shadow private int minSpawnDelay;
    @Shadow private int maxSpawnDelay;
    @Shadow private int spawnRange;

    // UUIDs of living entities near the spawner before the tick; anything new afterwards was spawned
    private Set<UUID> preSpawnSnapshot = null;

    @Inject(method = "serverTick", at = @At("HEAD"))
    private void onTickStart(ServerLevel level, BlockPos pos, CallbackInfo ci) {
        // These are written on every tick, so config changes take effect on the next tick and any
        // values stored on the spawner block are replaced.
        spawnCount = ConfigurableSpawners.SPAWN_COUNT;
        maxNearbyEntities = ConfigurableSpawners.MAX_NEARBY_ENTITIES;
        minSpawnDelay = ConfigurableSpawners.MIN_SPAWN_DELAY;
        maxSpawnDelay = ConfigurableSpawners.MAX_SPAWN_DELAY;
        spawnRange = ConfigurableSpawners.SPAWN_RANGE;

        if (ConfigurableSpawners.GLOW_ON_SPAWN) {
            // new AABB(pos) is the single block cube and inflate(16.0) grows each side by 16,
            // giving a 33 by 33 by 33 box; it must match the box in onTickEnd, or entities inside
            // only one box would be misjudged.
            AABB box = new AABB(pos).inflate(16.0);
            preSpawnSnapshot = level.getEntitiesOfClass(LivingEntity.class, box)
                    .stream()
                    .map(Entity::getUUID)
                    .collect(Collectors.toCollection(HashSet::new));
        }
    }

    @Inject(method = "serverTick", at = @At("RETURN"))
    private void onTickEnd(ServerLevel level, BlockPos pos, CallbackInfo ci) {
        // The snapshot is null when glowing was off at tick start, so enabling it mid-tick skips
        // this tick rather than marking every nearby entity.
        if (!ConfigurableSpawners.GLOW_ON_SPAWN || preSpawnSnapshot == null) {
            return;
        }
        AABB box = new AABB(pos).inflate(16.0);
        List<LivingEntity> nearby = level.getEntitiesOfClass(LivingEntity.class, box);
        for (LivingEntity entity : nearby) {
            if (!preSpawnSnapshot.contains(entity.getUUID())) {
                // Amplifier 0 is level I, duration is in ticks, and the two false flags make the
                // effect non-ambient with its particles hidden.
                entity.addEffect(new MobEffectInstance(
                        MobEffects.GLOWING,
                        ConfigurableSpawners.GLOW_DURATION,
                        0,
                        false,
                        false
                ));
            }
        }
        preSpawnSnapshot = null;
    }

    /**
     * With require = 0 a missing target only leaves the redirect unapplied instead of failing the
     * load.
     */
    @Redirect(
        method = "clientTick",
        at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/Level;addParticle(Lnet/minecraft/core/particles/ParticleOptions;DDDDDD)V"),
        require = 0
    )
    private void redirectSpawnerParticles(Level level, ParticleOptions original, double x, double y, double z, double vx, double vy, double vz) {
        // Returning without calling addParticle drops the particle, since this method replaces the
        // original call.
        if (!ConfigurableSpawners.SHOW_SPAWNER_PARTICLES) return;

        // Unrecognised names fall back to the particle clientTick passed in, while "none" yields
        // null and draws nothing.
        ParticleOptions particle = switch (ConfigurableSpawners.SPAWNER_PARTICLE) {
            case "soul_fire_flame" -> ParticleTypes.SOUL_FIRE_FLAME;
            case "end_rod" -> ParticleTypes.END_ROD;
            case "enchant" -> ParticleTypes.ENCHANT;
            case "smoke" -> ParticleTypes.SMOKE;
            case "large_smoke" -> ParticleTypes.LARGE_SMOKE;
            case "soul" -> ParticleTypes.SOUL;
            case "heart" -> ParticleTypes.HEART;
            case "crit" -> ParticleTypes.CRIT;
            case "portal" -> ParticleTypes.PORTAL;
            case "totem_of_undying" -> ParticleTypes.TOTEM_OF_UNDYING;
            case "poof" -> ParticleTypes.POOF;
            case "note" -> ParticleTypes.NOTE;
            case "electric_spark" -> ParticleTypes.ELECTRIC_SPARK;
            case "glow" -> ParticleTypes.GLOW;
            case "campfire_cosy_smoke" -> ParticleTypes.CAMPFIRE_COSY_SMOKE;
            case "campfire_signal_smoke" -> ParticleTypes.CAMPFIRE_SIGNAL_SMOKE;
            case "none" -> null;
            default -> original;
        };

        if (particle != null) {
            level.addParticle(particle, x, y, z, vx, vy, vz);
        }
    }
}
