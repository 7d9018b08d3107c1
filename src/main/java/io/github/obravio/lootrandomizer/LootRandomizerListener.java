package io.github.obravio.lootrandomizer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Random;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.world.LootGenerateEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Swaps block drops and mob drops through the mapping, and replaces generated container loot with
 * random materials.
 */
public class LootRandomizerListener implements Listener {

    private final LootRandomizer plugin;
    private final MappingManager mappingManager;
    private final LootSimulator lootSimulator = new LootSimulator();
    private final DropHelper dropHelper = new DropHelper();
    private final List<Material> possibleMaterials = new ArrayList<>();
    private final Random random = new Random();

    public LootRandomizerListener(MappingManager mappingManager, LootRandomizer plugin) {
        this.plugin = plugin;
        this.mappingManager = mappingManager;
        for (Material mat : Material.values()) {
            // Forbidden blocks are filtered out here already, so the retry loop in
            // getRandomAllowedMaterial ends on its first draw. The list must not be empty, because
            // nextInt(0) throws.
            if (mat.isItem() && mat.isSolid() && !mat.name().startsWith("LEGACY_") && !mat.name().contains("COMMAND") && mat != Material.AIR && !mappingManager.isForbiddenBlock(mat)) {
                possibleMaterials.add(mat);
            }
        }
    }

    @EventHandler
    public void onBlockBreak(BlockBreakEvent event) {
        if (event.isCancelled()) return;
        //checken ob die welt in der config deaktiviert ist
        if (plugin.getConfigManager().isWorldDisabled(event.getBlock().getWorld().getName())) {
            return;
        }

        Block block = event.getBlock();
        Material original = block.getType();
        Player player = event.getPlayer();

        // Anzahl der normalen Drops zählen
        Collection<ItemStack> drops = block.getDrops(player.getInventory().getItemInMainHand());
        // Sums item amounts, not stacks: stacks of 2 and 1 give 3. With 0, for example the wrong
        // tool, the vanilla behaviour stays untouched.
        int originalDropCount = drops.stream().mapToInt(ItemStack::getAmount).sum();

        if (originalDropCount == 0) return;

        //standart droppen verhindern
        event.setDropItems(false);

        //mapping anwenden
        String key = original.name().toLowerCase();
        // Unmapped keys come back unchanged, so the block's own material drops at the original
        // count, if it has an item form.
        String mapped = mappingManager.getMapped(key);

        //prüfen ob das mapping ein material ist
        Material mappedMaterial = Material.matchMaterial(mapped.toUpperCase());
        // A material without item form, such as an unmapped wall torch, keeps the vanilla drops.
        if (mappedMaterial != null && !mappedMaterial.isItem()) {
            event.setDropItems(true);
            return;
        }
        // Material names are checked first, so a name that is both a material and an entity type
        // resolves as a material.
        if (mappedMaterial != null) {
            dropHelper.dropItems(block.getLocation(), new ItemStack(mappedMaterial, originalDropCount));
            return;
        }

        //falls es kein material ist prüfen ob es eine entität ist
        try {
            // An unknown name throws here. Since default drops are already off, the block then
            // drops nothing.
            EntityType mappedEntity = EntityType.valueOf(mapped.toUpperCase());
            if (!mappingManager.isForbiddenMob(mappedEntity)) {
                List<ItemStack> mobDrops = lootSimulator.simulateMobLoot(mappedEntity, player, block.getLocation());
                // Drops originalDropCount single items chosen from one simulated roll.
                dropHelper.dropRandomItems(block.getLocation(), mobDrops, originalDropCount);
            }
        } catch (IllegalArgumentException e) {
            //ungültiges Mapping, nichts droppen
        }
    }

    @EventHandler
    public void onEntityDeath(EntityDeathEvent event) {
        //prüfen ob in dieser world das plugin aktiv sein darf
        if (plugin.getConfigManager().isWorldDisabled(event.getEntity().getWorld().getName())) {
            return;
        }

        Entity entity = event.getEntity();
        EntityType originalType = entity.getType();

        // Forbidden mobs keep their vanilla drops completely.
        if (mappingManager.isForbiddenMob(originalType)) return;

        //anzahl an drops die gedropped wurden
        int originalDropCount = event.getDrops().stream().mapToInt(ItemStack::getAmount).sum();
        if (originalDropCount == 0) return;

        //anwenden des mappings
        String key = originalType.name().toLowerCase();
        String mapped = mappingManager.getMapped(key);

        //alle normalen drops entfernen
        event.getDrops().clear();

        //prüfen ob ein material ist oder ein mob
        Material mappedMaterial = Material.matchMaterial(mapped.toUpperCase());
        if (mappedMaterial != null) {
            event.getDrops().add(new ItemStack(mappedMaterial, originalDropCount));
            return;
        }

        //mapping auf einen mob: simulierte loot droppen
        try {
            EntityType mappedEntity = EntityType.valueOf(mapped.toUpperCase());
            if (!mappingManager.isForbiddenMob(mappedEntity)) {
                // getKiller() is null for non-player kills; the simulator then sets no killer and
                // no luck.
                List<ItemStack> mappedDrops = lootSimulator.simulateMobLoot(mappedEntity, event.getEntity().getKiller(), entity.getLocation());
                // Added to the event list instead of dropped directly, so they fall where the
                // entity died.
                event.getDrops().addAll(dropHelper.selectRandomItems(mappedDrops, originalDropCount));
            }
        } catch (IllegalArgumentException e) {
            //ungültiges Mapping
        }
    }

    @EventHandler
    public void onLootGenerate(LootGenerateEvent event) {
        //wieder prüfen ob in dieser world aktiv sein darf
        if (plugin.getConfigManager().isWorldDisabled(event.getWorld().getName())) {
            return;
        }

        List<ItemStack> originalLoot = event.getLoot();
        List<ItemStack> modifiedLoot = new ArrayList<>();

        for (ItemStack original : originalLoot) {
            // Null and air slots are skipped, so the new list can be shorter than the original.
            if (original == null || original.getType() == Material.AIR) continue;

            //fügt zufällige Items ein wie dungeons chests etc.
            Material newMaterial = getRandomAllowedMaterial();
            int amount = original.getAmount();
            ItemStack newItem = new ItemStack(newMaterial, amount);
            modifiedLoot.add(newItem);
        }

        //original liste durch die neue ersetzen
        originalLoot.clear();
        originalLoot.addAll(modifiedLoot);
    }

    private Material getRandomAllowedMaterial() {
        Material material;
        do {
            material = possibleMaterials.get(random.nextInt(possibleMaterials.size()));
        } while (mappingManager.isForbiddenBlock(material));
        return material;
    }
}
