/*
 * Drops a spawner item when a player breaks a spawner, only on the server, with the config flag on
 * and a Silk Touch tool.
 */
package com.telbeto.spawners.mixin;

import com.telbeto.spawners.ConfigurableSpawners;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SpawnerBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixes into {@link SpawnerBlock} to drop the spawner as an item when it is
 * broken with a Silk Touch tool.
 */
@Mixin(SpawnerBlock.class)
public class SpawnerBlockMixin {

    /**
     * Runs after playerDestroy returns, so the drop adds to the vanilla break handling rather than
     * replacing it.
     */
    @Inject(at = @At("RETURN"), method = "playerDestroy")
    private void onPlayerDestroy(Level level, Player player, BlockPos pos, BlockState state, BlockEntity blockEntity, ItemStack tool, CallbackInfo ci) {
        if (!ConfigurableSpawners.SILK_TOUCH_DROP) {
            return;
        }

        // Client levels stop here, so only the server spawns the item.
        if (!(level instanceof ServerLevel)) {
            return;
        }

        // Any enchantment whose key text contains silk_touch counts, at any level.
        boolean hasSilkTouch = tool.getEnchantments().entrySet().stream()
            .anyMatch(enchantment -> enchantment.getKey().toString().contains("silk_touch"));

        if (hasSilkTouch) {
            // The block entity is unused, so the item is a plain spawner with no settings carried
            // over.
            Block.popResource(level, pos, new ItemStack(Blocks.SPAWNER));
        }
    }
}
