/*
 * Runs the plugin by hand: it installs a server with a single zombie loot table, then loads and
 * enables the plugin. It breaks one dirt block, kills one cow and generates one chest's loot,
 * printing each result beside the name the mapping gives. Last, it disables the plugin, which
 * writes the mapping back.
 */
package io.github.obravio.lootrandomizer.example;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.github.obravio.lootrandomizer.LootRandomizer;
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
import org.bukkit.plugin.PluginManager;

/**
 * Plays the server's part on the stand-in: loads the plugin with its data folder in
 * plugins/LootRandomizer, fires one event of each kind and prints what the plugin left.
 */
public class ServerExample {

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        // The server is set before loading so static Bukkit lookups reach this server.
        Bukkit.setServer(server);
        // Each roll gives one or two rotten flesh plus one bone; it is the only table, so lookups
        // for any other mob's table return null.
        server.registerLootTable(new NamespacedKey("minecraft", "entities/zombie"), (random, context) ->
                List.of(new ItemStack(Material.ROTTEN_FLESH, 1 + random.nextInt(2)), new ItemStack(Material.BONE, 1)));
        PluginManager plugins = server.getPluginManager();
        // The path is relative to the working directory, so the mapping saved by one run is read
        // by the next.
        LootRandomizer plugin = (LootRandomizer) plugins.loadPlugin(new File("plugins"));
        plugins.enablePlugin(plugin);

        World world = new World("world");
        Location location = new Location(world, 10, 64, 20);
        // Luck 0, so any mob loot rolled for this player carries no luck bonus.
        Player player = new Player(new ItemStack(Material.DIAMOND, 1), 0);
        plugins.callEvent(new BlockBreakEvent(new Block(Material.DIRT, location, List.of(new ItemStack(Material.DIRT, 1))), player));
        System.out.println("Broken dirt (-> " + plugin.getMappingManager().getMapped("dirt") + "): " + world.getDropped());

        EntityDeathEvent death = new EntityDeathEvent(new LivingEntity(EntityType.COW, location, player),
                new ArrayList<>(List.of(new ItemStack(Material.BONE, 2))));
        plugins.callEvent(death);
        System.out.println("Killed cow (-> " + plugin.getMappingManager().getMapped("cow") + "): " + death.getDrops());

        LootGenerateEvent loot = new LootGenerateEvent(world, new ArrayList<>(List.of(new ItemStack(Material.DIAMOND, 3))));
        plugins.callEvent(loot);
        System.out.println("Chest loot: " + loot.getLoot());

        // Disabling writes the current mapping to mapping.yml in the data folder.
        plugins.disablePlugin(plugin);
    }
}
