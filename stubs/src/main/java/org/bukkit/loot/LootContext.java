// Stand-in for the Bukkit API: what a loot table is rolled for; the host's tables read no location.
package org.bukkit.loot;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public final class LootContext {

    private final Entity lootedEntity;
    private final Player killer;
    private final float luck;

    private LootContext(Entity lootedEntity, Player killer, float luck) {
        this.lootedEntity = lootedEntity;
        this.killer = killer;
        this.luck = luck;
    }

    public Entity getLootedEntity() {
        return lootedEntity;
    }

    public Player getKiller() {
        return killer;
    }

    public float getLuck() {
        return luck;
    }

    public static class Builder {

        private Entity lootedEntity;
        private Player killer;
        private float luck;

        /**
         * The location is dropped, so contexts carry none; Bukkit's LootContext keeps it and
         * offers getLocation.
         */
        public Builder(Location location) {
        }

        public Builder lootedEntity(Entity lootedEntity) {
            this.lootedEntity = lootedEntity;
            return this;
        }

        public Builder killer(Player killer) {
            this.killer = killer;
            return this;
        }

        public Builder luck(float luck) {
            this.luck = luck;
            return this;
        }

        public LootContext build() {
            return new LootContext(lootedEntity, killer, luck);
        }
    }
}
