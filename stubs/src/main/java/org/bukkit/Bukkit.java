// Stand-in for the Bukkit API: the static access to the server that the host puts in place.
package org.bukkit;

import org.bukkit.loot.LootTable;

public final class Bukkit {

    private static Server server;

    /**
     * In this stub a later server replaces the earlier one, while Bukkit refuses to set the server
     * twice.
     */
    public static void setServer(Server server) {
        Bukkit.server = server;
    }

    public static LootTable getLootTable(NamespacedKey key) {
        return server.getLootTable(key);
    }
}
