/*
 * Drives the plugin end to end: each test writes an optional mapping.yml and config.yml into a
 * fresh plugins folder, enables the plugin on a new server and fires block-break, mob-death or
 * loot-generation events. It then checks what stays in the event or lands in the world. A mapping
 * pairs a block, item or mob name with another such name or with nothing, and the expected strings
 * use ItemStack's TYPE xN and a drop's x, y, z.
 */
package io.github.obravio.lootrandomizer;

import static org.bukkit.Material.*;
import static org.bukkit.entity.EntityType.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.IntStream;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.world.LootGenerateEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.loot.LootContext;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

/**
 * Runs the plugin as the server joins it, through the stand-in. The zombie's and the bat's tables roll two rotten flesh.
 */
class LootRandomizerTest {

    /**
     * JUnit makes a new empty folder for each test, so files never carry over from one test to the
     * next.
     */
    @TempDir
    File plugins;
    private final World world = new World("world");
    private final Player player = new Player(new ItemStack(DIAMOND, 1), 2);
    private Server server;
    private LootRandomizer plugin;
    /**
     * Both registered tables write this field, so it holds the context of whichever roll came
     * last.
     */
    private LootContext zombieRoll;

    /**
     * The files go in before loading, since the plugin reads them when enabled; null leaves a file
     * out so the first-start defaults apply. The folder name must equal the plugin name in
     * plugin.yml, because loadPlugin puts the data folder there.
     */
    private void enable(String mapping, String config) throws Exception {
        File folder = new File(plugins, "LootRandomizer");
        folder.mkdirs();
        if (mapping != null) Files.writeString(new File(folder, "mapping.yml").toPath(), mapping);
        if (config != null) Files.writeString(new File(folder, "config.yml").toPath(), config);
        server = new Server();
        // The server is installed before loading so static Bukkit lookups such as getLootTable
        // reach this server's tables.
        Bukkit.setServer(server);
        for (String mob : List.of("zombie", "bat")) {
            server.registerLootTable(new NamespacedKey("minecraft", "entities/" + mob), (random, context) -> {
                zombieRoll = context;
                return List.of(new ItemStack(ROTTEN_FLESH, 2));
            });
        }
        plugin = (LootRandomizer) server.getPluginManager().loadPlugin(plugins);
        server.getPluginManager().enablePlugin(plugin);
    }

    private BlockBreakEvent breakBlock(Material type, World in, ItemStack... drops) {
        BlockBreakEvent event = new BlockBreakEvent(new Block(type, new Location(in, 1, 2, 3), List.of(drops)), player);
        server.getPluginManager().callEvent(event);
        return event;
    }

    private List<ItemStack> kill(EntityType type, World in, ItemStack... drops) {
        LivingEntity entity = new LivingEntity(type, new Location(in, 1, 2, 3), player);
        // The list is mutable because the plugin edits it in place, and getDrops returns that same
        // list.
        EntityDeathEvent event = new EntityDeathEvent(entity, new ArrayList<>(List.of(drops)));
        server.getPluginManager().callEvent(event);
        return event.getDrops();
    }

    private Map<String, String> savedMapping() throws Exception {
        return new Yaml().load(Files.readString(new File(plugin.getDataFolder(), "mapping.yml").toPath()));
    }

    private static ItemStack item(Material type, int amount) {
        return new ItemStack(type, amount);
    }

    @Test
    void firstStartWritesDefaultConfigAndOneToOneMapping() throws Exception {
        enable(null, null);
        assertTrue(new File(plugin.getDataFolder(), "config.yml").exists());
        Set<String> expected = Set.of("stone", "cobblestone", "dirt", "oak_log", "glass", "torch",
                "zombie", "skeleton", "cow", "creeper");
        Map<String, String> mapping = savedMapping();
        assertEquals(expected, mapping.keySet());
        // The same ten keys and ten distinct values make the mapping a permutation: each name is
        // the target of exactly one entry.
        assertEquals(expected, new HashSet<>(mapping.values()));
    }

    @Test
    void laterStartUsesExistingMappingLowerCased() throws Exception {
        enable("Cow: BONE\n", null);
        // Cow and BONE match whatever their case, and the cow's 2 + 1 iron ingots become one stack
        // of three bones.
        assertEquals("[BONE x3]", kill(COW, world, item(IRON_INGOT, 2), item(IRON_INGOT, 1)).toString());
    }

    @Test
    void blockBreakDropsMappedMaterialOrMobLootAtTheBlockCentre() throws Exception {
        enable("dirt: glass\nstone: zombie\noak_log: bat\nglass: nothing\n", null);
        // false means the plugin dropped the replacement itself, so the vanilla drops are off.
        assertFalse(breakBlock(DIRT, world, item(DIRT, 2)).isDropItems());
        breakBlock(STONE, world, item(COBBLESTONE, 1), item(COBBLESTONE, 1));
        // Dirt x2 became glass x2, and stone's two single cobblestone became two single rotten
        // flesh, though the zombie table rolls one stack of two. Every drop sits at the block
        // centre, 1, 2, 3 plus 0.5 each.
        assertEquals("[GLASS x2 at 1.5, 2.5, 3.5, ROTTEN_FLESH x1 at 1.5, 2.5, 3.5, ROTTEN_FLESH x1 at 1.5, 2.5, 3.5]",
                world.getDropped().toString());

        world.getDropped().clear();
        assertTrue(breakBlock(DIRT, world).isDropItems());
        // The log's own drop is suppressed, yet the bat target drops nothing, as the empty list at
        // the end shows.
        assertFalse(breakBlock(OAK_LOG, world, item(OAK_LOG, 1)).isDropItems());
        assertFalse(breakBlock(GLASS, world, item(GLASS, 1)).isDropItems());
        // A cancelled break is skipped; the final empty list shows nothing was dropped for it.
        BlockBreakEvent cancelled = new BlockBreakEvent(new Block(DIRT, new Location(world, 1, 2, 3), List.of(item(DIRT, 1))), player);
        cancelled.setCancelled(true);
        server.getPluginManager().callEvent(cancelled);
        // Neither wall_torch nor torch is mapped here, so vanilla dropping stays on.
        assertTrue(breakBlock(WALL_TORCH, world, item(TORCH, 1)).isDropItems());
        assertEquals(List.of(), world.getDropped());
    }

    @Test
    void mobDeathDropsAreReplacedThroughTheMapping() throws Exception {
        enable("cow: zombie\nbat: stone\ncreeper: stone\nskeleton: nothing\nzombie: bat\n", null);
        // Three iron ingots become three single rotten flesh.
        assertEquals("[ROTTEN_FLESH x1, ROTTEN_FLESH x1, ROTTEN_FLESH x1]",
                kill(COW, world, item(IRON_INGOT, 3)).toString());
        // The roll was given an entity, the killer and the killer's luck of 2.
        assertNotNull(zombieRoll.getLootedEntity());
        assertSame(player, zombieRoll.getKiller());
        assertEquals(2f, zombieRoll.getLuck());
        assertEquals("[BONE x1]", kill(BAT, world, item(BONE, 1)).toString());

        assertEquals(List.of(), kill(CREEPER, world));
        // nothing clears the drops, and a zombie mapped to bat ends empty as well.
        assertEquals(List.of(), kill(SKELETON, world, item(BONE, 1)));
        assertEquals(List.of(), kill(ZOMBIE, world, item(ROTTEN_FLESH, 1)));
    }

    @Test
    void containerLootBecomesAllowedMaterialsWithTheSameAmounts() throws Exception {
        enable(null, null);
        List<ItemStack> loot = new ArrayList<>(Arrays.asList(null, item(AIR, 1)));
        List<Integer> amounts = IntStream.rangeClosed(1, 30).boxed().toList();
        amounts.forEach(amount -> loot.add(item(TORCH, amount)));
        server.getPluginManager().callEvent(new LootGenerateEvent(world, loot));
        // Amounts of exactly 1 to 30, in order, show that the null and air slots were removed and
        // each torch stack kept its amount.
        assertEquals(amounts, loot.stream().map(ItemStack::getAmount).toList());
        Set<Material> allowed = Set.of(STONE, COBBLESTONE, DIRT, OAK_LOG, GLASS, LEGACY_STONE);
        assertTrue(loot.stream().allMatch(stack -> allowed.contains(stack.getType())), loot.toString());
    }

    @Test
    void disabledWorldStaysVanilla() throws Exception {
        // In the disabled nether, the dirt, the cow's drops and the container loot all stay as
        // given.
        enable("dirt: glass\ncow: bone\n", "disabled-worlds:\n- nether\n");
        World nether = new World("nether");
        assertTrue(breakBlock(DIRT, nether, item(DIRT, 1)).isDropItems());
        assertEquals(List.of(), nether.getDropped());
        assertEquals("[IRON_INGOT x2]", kill(COW, nether, item(IRON_INGOT, 2)).toString());
        List<ItemStack> loot = new ArrayList<>(List.of(item(BONE, 1)));
        server.getPluginManager().callEvent(new LootGenerateEvent(nether, loot));
        assertEquals("[BONE x1]", loot.toString());
    }

    @Test
    void regeneratedMappingIsSavedAndUsedAndDisableWritesItBack() throws Exception {
        enable("dirt: glass\n", null);
        plugin.getMappingManager().regenerateMapping();
        Map<String, String> regenerated = savedMapping();
        // Regeneration overwrote the one-entry file at once with ten entries.
        assertEquals(10, regenerated.size());
        // Mob names give null from matchMaterial, so this picks a block mapped to a block. With
        // six material names and four mob names mapped one to one, at least two materials map to
        // materials.
        String block = regenerated.keySet().stream()
                .filter(key -> matchMaterial(key) != null && matchMaterial(regenerated.get(key)) != null)
                .findFirst().orElseThrow();
        breakBlock(matchMaterial(block), world, item(DIRT, 1));
        // The drop carries the regenerated target, so the new mapping is used without a restart.
        assertEquals(matchMaterial(regenerated.get(block)), world.getDropped().get(0).item().getType());

        new File(plugin.getDataFolder(), "mapping.yml").delete();
        server.getPluginManager().disablePlugin(plugin);
        // With the file deleted, disabling alone must write the same mapping back.
        assertEquals(regenerated, savedMapping());
    }
}
