/*
 * Rolls the loot a given mob type would drop, without a real kill. It gets an entity from
 * EntityCreator at the location and looks up the vanilla loot table named after the type. It then
 * builds a loot context with that entity and, if present, the killer and their luck, and rolls the
 * table once with a fresh Random.
 */
package io.github.obravio.lootrandomizer;

import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.NamespacedKey;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.loot.LootContext;
import org.bukkit.loot.LootTable;

public class LootSimulator {
    public List<ItemStack> simulateMobLoot(EntityType entityType, Player killer, Location location) {
        Entity fakeEntity = EntityCreator.create(entityType, location);
        // With no entity to loot, an empty immutable list is returned.
        if (fakeEntity == null) return List.of();

        // The table path comes from the lowercased enum name, e.g. ZOMBIE gives
        // minecraft:entities/zombie.
        NamespacedKey lootKey = new NamespacedKey("minecraft", "entities/" + entityType.name().toLowerCase());
        LootTable lootTable = Bukkit.getLootTable(lootKey);

        if (lootTable == null) return List.of();

        LootContext.Builder builder = new LootContext.Builder(location)
                .lootedEntity(fakeEntity);

        if (killer != null) {
            AttributeInstance luckAttr = killer.getAttribute(Attribute.LUCK);
            // A killer without a luck attribute rolls with luck 0.
            float luck = (luckAttr != null) ? (float) luckAttr.getValue() : 0F;
            builder.killer(killer).luck(luck);
        }

        LootContext context = builder.build();
        return (List<ItemStack>) lootTable.populateLoot(new Random(), context);
    }
}
