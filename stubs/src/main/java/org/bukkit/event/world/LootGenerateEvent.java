// Stand-in for the Bukkit API: loot is generated for a container in a world.
package org.bukkit.event.world;

import java.util.List;

import org.bukkit.World;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class LootGenerateEvent extends Event {

    private final World world;
    private final List<ItemStack> loot;

    public LootGenerateEvent(World world, List<ItemStack> loot) {
        this.world = world;
        this.loot = loot;
    }

    public World getWorld() {
        return world;
    }

    public List<ItemStack> getLoot() {
        return loot;
    }
}
