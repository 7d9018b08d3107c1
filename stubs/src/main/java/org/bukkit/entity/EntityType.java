// Stand-in for the Bukkit API: the entity types the plugin names, and a few ordinary ones.
package org.bukkit.entity;

public enum EntityType {
    ZOMBIE,
    SKELETON,
    COW,
    CREEPER,
    WANDERING_TRADER,
    FOX,
    BAT,
    ENDER_DRAGON,
    SILVERFISH,
    GOAT,
    FROG,
    GIANT,
    VEX,
    ILLUSIONER,
    CREAKING,
    OCELOT,
    CAMEL,
    BEE,
    HAPPY_GHAST,
    ARMADILLO,
    SNIFFER,
    WOLF,
    ARMOR_STAND,
    ALLAY,
    AXOLOTL,
    ENDERMITE,
    TADPOLE,
    VILLAGER,
    PLAYER,
    ARROW(false),
    UNKNOWN(false);

    private final boolean alive;

    EntityType() {
        this(true);
    }

    EntityType(boolean alive) {
        this.alive = alive;
    }

    public boolean isAlive() {
        return alive;
    }

    public Class<? extends Entity> getEntityClass() {
        if (this == UNKNOWN) return null;
        if (this == PLAYER) return Player.class;
        // All living types share LivingEntity here; Bukkit gives each type its own interface.
        return alive ? LivingEntity.class : Entity.class;
    }
}
