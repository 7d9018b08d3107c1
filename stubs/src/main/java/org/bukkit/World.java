// Stand-in for the Bukkit API: a world that keeps what was dropped in it, and where.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.ItemStack;

public class World {

    public record Drop(Location location, ItemStack item) {
        @Override
        public String toString() {
            return item + " at " + location;
        }
    }

    private final String name;
    private final List<Drop> dropped = new ArrayList<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void dropItemNaturally(Location location, ItemStack item) {
        // Records the exact location and spawns nothing; Bukkit's dropItemNaturally scatters the
        // item slightly and returns an Item.
        dropped.add(new Drop(location, item));
    }

    public List<Drop> getDropped() {
        return dropped;
    }

    // Creates without spawning. All mobs share the stand-in's LivingEntity class, so it has no type.
    public <T extends Entity> T createEntity(Location location, Class<T> entityClass) {
        if (entityClass != LivingEntity.class) {
            throw new IllegalArgumentException("Cannot create an entity of " + entityClass.getSimpleName());
        }
        return entityClass.cast(new LivingEntity(null, location, null));
    }
}
