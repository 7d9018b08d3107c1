/*
 * Turns an EntityType into a detached entity object through the world's createEntity. It returns
 * early when the type reports no entity class, and turns the world's IllegalArgumentException into
 * null, so callers only test for null; it keeps no state.
 */
package io.github.obravio.lootrandomizer;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public class EntityCreator {

    /**
     * Creates an entity of the given type at location without spawning it, so no mob is left behind
     * in the world. Returns null when the type has no entity class or the world cannot create it.
     */
    public static Entity create(EntityType type, Location location) {
        Class<? extends Entity> entityClass = type.getEntityClass();
        if (entityClass == null) return null;
        try {
            return location.getWorld().createEntity(location, entityClass);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
