// Stand-in for the Bukkit API: the server, holding its plugin manager and the loot tables the host registers.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.loot.LootTable;
import org.bukkit.plugin.PluginManager;

public class Server {

    private final PluginManager pluginManager = new PluginManager(this);
    private final Map<NamespacedKey, LootTable> lootTables = new HashMap<>();

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /**
     * Bukkit has no such method; only registered keys return a table, others give null.
     */
    public void registerLootTable(NamespacedKey key, LootTable lootTable) {
        lootTables.put(key, lootTable);
    }

    public LootTable getLootTable(NamespacedKey key) {
        return lootTables.get(key);
    }
}
