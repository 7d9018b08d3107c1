// Stand-in for the Bukkit API: the materials the plugin names, and a few ordinary ones.
package org.bukkit;

import java.util.Locale;

public enum Material {
    AIR(true, true, false),
    BARRIER(true, true, true),
    STRUCTURE_VOID(true, true, false),
    CAVE_AIR(true, false, false),
    VOID_AIR(true, false, false),
    COMMAND_BLOCK(true, true, true),
    REPEATING_COMMAND_BLOCK(true, true, true),
    CHAIN_COMMAND_BLOCK(true, true, true),
    JIGSAW(true, true, true),
    DEBUG_STICK(false, true, false),
    KNOWLEDGE_BOOK(false, true, false),
    STONE(true, true, true),
    COBBLESTONE(true, true, true),
    DIRT(true, true, true),
    OAK_LOG(true, true, true),
    GLASS(true, true, true),
    TORCH(true, true, false),
    WALL_TORCH(true, false, false),
    DIAMOND(false, true, false),
    IRON_INGOT(false, true, false),
    ROTTEN_FLESH(false, true, false),
    BONE(false, true, false),
    LEGACY_STONE(true, true, true);

    private final boolean block;
    private final boolean item;
    private final boolean solid;

    Material(boolean block, boolean item, boolean solid) {
        this.block = block;
        this.item = item;
        this.solid = solid;
    }

    public boolean isBlock() {
        return block;
    }

    public boolean isItem() {
        return item;
    }

    public boolean isSolid() {
        return solid;
    }

    public static Material matchMaterial(String name) {
        try {
            // Only upper-cases the name, so a minecraft: prefix or spaces give null here; Bukkit's
            // matchMaterial strips the prefix and turns spaces into underscores.
            return valueOf(name.toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
