// Stand-in for the Bukkit API: loads, enables and disables a plugin, and calls its event handlers.
package org.bukkit.plugin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class PluginManager {

    private final Server server;
    private final List<Listener> listeners = new ArrayList<>();

    public PluginManager(Server server) {
        this.server = server;
    }

    // Reads plugin.yml from the class path as from the plugin's jar; the data folder is pluginsFolder/name.
    public JavaPlugin loadPlugin(File pluginsFolder) throws IOException, ReflectiveOperationException {
        Map<String, Object> description;
        try (InputStream in = PluginManager.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"))
                .getDeclaredConstructor().newInstance();
        String name = (String) description.get("name");
        plugin.init(server, new File(pluginsFolder, name), name);
        return plugin;
    }

    public void enablePlugin(JavaPlugin plugin) {
        plugin.onEnable();
    }

    public void disablePlugin(JavaPlugin plugin) {
        plugin.onDisable();
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.add(listener);
    }

    public void callEvent(Event event) {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                // Cancelled events still reach every handler, in getMethods order; Bukkit orders
                // handlers by priority and may skip cancelled events.
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == event.getClass()) {
                    try {
                        method.invoke(listener, event);
                    } catch (ReflectiveOperationException e) {
                        // A failing handler reaches the caller here; Bukkit logs the error and
                        // calls the rest.
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }
}
