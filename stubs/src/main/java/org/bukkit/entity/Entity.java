// Stand-in for the Bukkit API: an entity of a type at a location.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {

    private final EntityType type;
    private final Location location;

    public Entity(EntityType type, Location location) {
        this.type = type;
        this.location = location;
    }

    public EntityType getType() {
        return type;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public Location getLocation() {
        // Returns the same object; Bukkit returns a copy.
        return location;
    }
}
