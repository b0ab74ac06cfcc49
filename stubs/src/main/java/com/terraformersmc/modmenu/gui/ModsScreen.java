// Stand-in for Mod Menu's mods screen: its Configure button opens the config screen of the mod
// behind the "modmenu" entrypoint, with this screen as the parent.
package com.terraformersmc.modmenu.gui;

import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class ModsScreen extends class_437 {
    public ModsScreen() {
        super(class_2561.method_43470("Mods"));
    }

    @Override
    protected void method_25426() {
        for (ModMenuApi api : FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class)) {
            this.method_37063(class_4185.method_46430(class_2561.method_43470("Configure"), button ->
                    this.field_22787.method_1507(api.getModConfigScreenFactory().create(this))
            ).method_46434(this.field_22789 / 2 - 50, 40, 100, 18).method_46431());
        }
    }
}
