// Stand-in for the Bukkit API: a loot table, rolled by the host's own code.
package org.bukkit.loot;

import java.util.Collection;
import java.util.Random;

import org.bukkit.inventory.ItemStack;

public interface LootTable {
    /**
     * Bukkit's LootTable also has fillInventory and getKey.
     */
    Collection<ItemStack> populateLoot(Random random, LootContext context);
}
