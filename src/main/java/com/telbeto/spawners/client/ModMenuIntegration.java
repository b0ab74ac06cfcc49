/*
 * Registers ConfigScreen with Mod Menu, whose factory passes the current screen to the constructor
 * as parent.
 */
package com.telbeto.spawners.client;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return ConfigScreen::new;
    }
}
