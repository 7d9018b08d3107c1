/*
 * Reads the disabled-worlds list once, when built, so later edits to config.yml need a new
 * instance. World names must match exactly, case included, and a missing key disables no world.
 */
package io.github.obravio.lootrandomizer;

import java.util.List;

/**
 * Reads config.yml in the plugin data folder, written from the default one on the first start.
 */
public class ConfigManager {

    private final List<String> disabledWorlds;

    public ConfigManager(LootRandomizer plugin) {
        plugin.saveDefaultConfig();
        this.disabledWorlds = plugin.getConfig().getStringList("disabled-worlds");
    }

    /**
     * In a disabled world block drops, mob drops and container loot stay vanilla.
     */
    public boolean isWorldDisabled(String worldName) {
        return disabledWorlds.contains(worldName);
    }
}
