// Stand-in for the Bukkit API: a player with an item in the main hand and a luck value.
package org.bukkit.entity;

import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player extends LivingEntity {

    private final ItemStack itemInMainHand;
    private final double luck;

    public Player(ItemStack itemInMainHand, double luck) {
        super(EntityType.PLAYER, null, null);
        this.itemInMainHand = itemInMainHand;
        this.luck = luck;
    }

    public PlayerInventory getInventory() {
        return () -> itemInMainHand;
    }

    public AttributeInstance getAttribute(Attribute attribute) {
        // Any attribute yields the luck; Bukkit returns that attribute's own value or null.
        return () -> luck;
    }
}
