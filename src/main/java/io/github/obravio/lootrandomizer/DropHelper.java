package io.github.obravio.lootrandomizer;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public class DropHelper {

    private final Random random = new Random();

    /**
     * Droppt den gegebenen ItemStack selbst an Ziel Location.
     */
    public void dropItems(Location location, ItemStack item) {
        // Half a block is added on each axis so a block-corner location drops from the block
        // centre. The clone keeps the caller's Location unchanged.
        location.getWorld().dropItemNaturally(location.clone().add(0.5,0.5,0.5), item);
    }

    /**
     * droppt spezifizierte anzahl zufälliger items aus einer gegeben liste.
     */
    public void dropRandomItems(Location location, List<ItemStack> source, int count) {
        List<ItemStack> selected = selectRandomItems(source, count);

        for (ItemStack item : selected) {
            dropItems(location, item);
        }
    }

    /**
     * gibt eine Liste zufällig gewählter Items (je Menge 1) zurück.
     */
    public List<ItemStack> selectRandomItems(List<ItemStack> source, int amount) {
        List<ItemStack> result = new ArrayList<>();

        if (source.isEmpty()) return result;

        for (int i = 0; i < amount; i++) {
            ItemStack original = source.get(random.nextInt(source.size()));
            result.add(new ItemStack(original.getType(), 1));
        }

        return result;
    }
}
