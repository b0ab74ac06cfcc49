/*
 * Intercepts the static canSpawnInDark check on class_1588 at its head, so that while
 * ConfigurableSpawners.IGNORE_LIGHT_LEVEL is on and the spawn reason is class_3730.field_16469,
 * the result comes from class_1588.method_20681 instead of the original body.
 */
package com.telbeto.spawners.mixin;

import com.telbeto.spawners.ConfigurableSpawners;

import net.minecraft.class_1299;
import net.minecraft.class_1588;
import net.minecraft.class_2338;
import net.minecraft.class_3730;
import net.minecraft.class_5425;
import net.minecraft.class_5819;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1588.class)
public abstract class HostileEntityMixin {

    @Inject(method = "canSpawnInDark", at = @At("HEAD"), cancellable = true)
    private static void configurableSpawners$ignoreSpawnerLight(class_1299<? extends class_1588> type, class_5425 world, class_3730 spawnReason, class_2338 pos, class_5819 random, CallbackInfoReturnable<Boolean> cir) {
        if (!ConfigurableSpawners.IGNORE_LIGHT_LEVEL) return;
        // Any other spawn reason returns without setting a value, so the original check runs
        // unchanged for those spawns.
        if (spawnReason != class_3730.field_16469) return;
        // Spawner spawns use the light-independent check
        cir.setReturnValue(class_1588.method_20681(type, world, spawnReason, pos, random));
    }
}
