/*
 * Plugin entry point. On enable it creates the config manager and the mapping manager, loads or
 * generates the mapping, then registers the listener with both. On disable it writes the in-memory
 * mapping back to mapping.yml.
 */
package io.github.obravio.lootrandomizer;

import org.bukkit.plugin.java.JavaPlugin;

public final class LootRandomizer extends JavaPlugin {

    private MappingManager mappingManager;
    private ConfigManager configManager;

    @Override
    public void onEnable() {
        //laden der config
        this.configManager = new ConfigManager(this);

        //inizialisiren des mappingmanagers
        this.mappingManager = new MappingManager(this);
        // The mapping is loaded before the listener is registered, so handled events look names up
        // in the loaded or generated mapping.
        mappingManager.loadMapping();

        getServer().getPluginManager().registerEvents(
                new LootRandomizerListener(mappingManager, this),
                this
        );
    }

    @Override
    public void onDisable() {
        mappingManager.saveMapping();
    }

    public ConfigManager getConfigManager() {
        return configManager;
    }
    public MappingManager getMappingManager() {
        return mappingManager;
    }

}
