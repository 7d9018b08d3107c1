/*
 * Keeps a random one-to-one mapping between lowercase names of block materials and living entity
 * types, stored as mapping.yml in the plugin data folder. loadMapping reads that file, or
 * generates a shuffled mapping and saves it when the file is absent. getMapped answers lookups,
 * falling back to the key itself. The two forbidden sets keep entries out of generation and are
 * also queried by callers. Changes live in memory until saveMapping or regenerateMapping writes
 * them.
 */
package io.github.obravio.lootrandomizer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.EntityType;

public class MappingManager {

    private final LootRandomizer plugin;
    /**
     * Keys and values are lowercase enum names. A value may name a Material or an EntityType, and
     * the caller decides which.
     */
    private final Map<String, String> mapping = new HashMap<>();
    private File mappingFile;

    /**
     * Immutable set. These materials are neither keys nor targets of a generated mapping.
     */
    private final Set<Material> forbiddenBlocks = Set.of(
            Material.AIR,
            Material.BARRIER,
            Material.STRUCTURE_VOID,
            Material.CAVE_AIR,
            Material.VOID_AIR,
            Material.COMMAND_BLOCK,
            Material.REPEATING_COMMAND_BLOCK,
            Material.CHAIN_COMMAND_BLOCK,
            Material.JIGSAW,
            Material.DEBUG_STICK,
            Material.KNOWLEDGE_BOOK
    );

    /**
     * Immutable set. These types are neither keys nor targets of a generated mapping.
     */
    private final Set<EntityType> forbiddenMobs = Set.of(
            EntityType.WANDERING_TRADER,
            EntityType.FOX,
            EntityType.BAT,
            EntityType.ENDER_DRAGON,
            EntityType.SILVERFISH,
            EntityType.GOAT,
            EntityType.FROG,
            EntityType.GIANT,
            EntityType.VEX,
            EntityType.ILLUSIONER,
            EntityType.CREAKING,
            EntityType.OCELOT,

            EntityType.CAMEL,
            EntityType.BEE,
            EntityType.HAPPY_GHAST,
            EntityType.ARMADILLO,
            EntityType.SNIFFER,
            EntityType.WOLF,
            EntityType.ARMOR_STAND,
            EntityType.ALLAY,
            EntityType.AXOLOTL,
            EntityType.ENDERMITE,
            EntityType.TADPOLE,

            EntityType.VILLAGER,
            EntityType.PLAYER,
            EntityType.UNKNOWN
    );

    public MappingManager(LootRandomizer plugin) {
        this.plugin = plugin;
        // Only the path is built here; nothing is read until loadMapping.
        this.mappingFile = new File(plugin.getDataFolder(), "mapping.yml");
    }

    public void loadMapping() {
        // A missing file triggers a fresh random mapping, so deleting mapping.yml gives a new
        // mapping on the next load.
        if (!mappingFile.exists()) {
            plugin.getLogger().info("Mapping-Datei nicht vorhanden, generiere zufällige Zuordnungen...");
            generateRandomMappings();
            saveMapping();
        } else {
            YamlConfiguration config = YamlConfiguration.loadConfiguration(mappingFile);
            // Clearing first makes a reload replace the map instead of merging into it.
            mapping.clear();
            for (String key : config.getKeys(false)) {
                String value = config.getString(key);
                if (value != null) {
                    // Both sides are lowercased to match getMapped's lowercase lookup, so
                    // uppercase names in a hand-edited file still work.
                    mapping.put(key.toLowerCase(), value.toLowerCase());
                }
            }
            plugin.getLogger().info("Mapping aus Datei geladen: " + mapping.size() + " Einträge.");
        }
    }

    public void saveMapping() {
        // A fresh configuration means the file is rewritten with exactly the current map entries.
        YamlConfiguration config = new YamlConfiguration();
        for (Map.Entry<String, String> entry : mapping.entrySet()) {
            config.set(entry.getKey(), entry.getValue());
        }
        try {
            config.save(mappingFile);
        } catch (IOException e) {
            plugin.getLogger().severe("Fehler beim Speichern von mapping.yml: " + e.getMessage());
        }
    }

    private void generateRandomMappings() {
        List<String> allKeys = new ArrayList<>();
        List<String> allTargets = new ArrayList<>();

        List<Material> blockMaterials = new ArrayList<>();
        for (Material mat : Material.values()) {
            // Only blocks that also have an item form, are not legacy, and are not forbidden.
            if (
                    mat.isBlock() &&
                            mat.isItem() &&
                            !mat.name().startsWith("LEGACY_") &&
                            !forbiddenBlocks.contains(mat)
            ) {
                blockMaterials.add(mat);
            }
        }

        List<EntityType> entityTypes = new ArrayList<>();
        for (EntityType type : EntityType.values()) {
            // Only living entity types that are not forbidden.
            if (
                    type.isAlive() &&
                            !forbiddenMobs.contains(type)
            ) {
                entityTypes.add(type);
            }
        }

        for (Material mat : blockMaterials) {
            allKeys.add(mat.name().toLowerCase());
        }
        for (EntityType ent : entityTypes) {
            allKeys.add(ent.name().toLowerCase());
        }

        // Targets are built from the same lists as the keys, so the shuffled result is a
        // permutation. Each name is the target of exactly one key. E.g. keys [stone, zombie] with
        // shuffled targets [zombie, stone] map stone to zombie and zombie to stone; a key may also
        // map to itself.
        for (Material mat : blockMaterials) {
            allTargets.add(mat.name().toLowerCase());
        }
        for (EntityType ent : entityTypes) {
            allTargets.add(ent.name().toLowerCase());
        }

        if (allTargets.size() < allKeys.size()) {
            plugin.getLogger().severe("Zu wenig Ziele für alle Keys! Mapping nicht möglich.");
            return;
        }

        // Mische Targets zufällig
        Collections.shuffle(allTargets);

        // Clearing before filling makes regeneration replace the whole map.
        mapping.clear();
        // Key i is paired with shuffled target i.
        for (int i = 0; i < allKeys.size(); i++) {
            mapping.put(allKeys.get(i), allTargets.get(i));
        }

        plugin.getLogger().info("Zufälliges 1:1 Mapping für " + mapping.size() + " Einträge erzeugt.");
    }

    public String getMapped(String key) {
        // An unmapped key returns itself lowercased, e.g. "STONE" with no entry gives "stone".
        return mapping.getOrDefault(key.toLowerCase(), key.toLowerCase());
    }

    public boolean isForbiddenMob(EntityType type) {
        return forbiddenMobs.contains(type);
    }

    public boolean isForbiddenBlock(Material mat) {
        return forbiddenBlocks.contains(mat);
    }

    /**
     * Replaces the in-memory mapping with a new shuffle and writes it at once, so a restart keeps
     * it.
     */
    public void regenerateMapping() {
        generateRandomMappings();
        saveMapping();
        plugin.getLogger().info("Mapping wurde neu generiert und gespeichert.");
    }
}
