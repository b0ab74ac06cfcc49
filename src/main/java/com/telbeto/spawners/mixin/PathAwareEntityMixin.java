/*
 * Short-circuits canSpawn on class_1314 to return true for class_1588 instances when
 * IGNORE_LIGHT_LEVEL is on and the spawn reason is class_3730.field_16469. All other entities and
 * reasons run the original check.
 */
package com.telbeto.spawners.mixin;

import com.telbeto.spawners.ConfigurableSpawners;

import net.minecraft.class_1314;
import net.minecraft.class_1588;
import net.minecraft.class_1936;
import net.minecraft.class_3730;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1314.class)
public abstract class PathAwareEntityMixin {
    @Inject(method = "canSpawn", at = @At("HEAD"), cancellable = true)
    private void configurableSpawners$ignoreSpawnerLightPreference(class_1936 world, class_3730 spawnReason, CallbackInfoReturnable<Boolean> cir) {
        if (!ConfigurableSpawners.IGNORE_LIGHT_LEVEL) return;
        if (spawnReason != class_3730.field_16469) return;
        // The cast to Object is needed because the mixin class is unrelated to class_1588 at
        // compile time, even though at runtime this is the class_1314 instance.
        if (((Object) this instanceof class_1588)) {
            cir.setReturnValue(true);
        }
    }
}
