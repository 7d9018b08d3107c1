// Stand-in for the Bukkit API: a block, given the drops it gives.
package org.bukkit.block;

import java.util.Collection;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.ItemStack;

public class Block {

    private final Material type;
    private final Location location;
    private final Collection<ItemStack> drops;

    public Block(Material type, Location location, Collection<ItemStack> drops) {
        this.type = type;
        this.location = location;
        this.drops = drops;
    }

    public Material getType() {
        return type;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public Location getLocation() {
        return location;
    }

    public Collection<ItemStack> getDrops(ItemStack tool) {
        // Ignores the tool, unlike Bukkit, whose drops depend on the tool used.
        return drops;
    }
}
