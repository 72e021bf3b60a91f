// Stand-in: not the real Bukkit API.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.event.*;

public class PluginManager {
    public Map<String, Plugin> plugins = new HashMap<>();
    List<Listener> listeners = new ArrayList<>();

    public Plugin getPlugin(String name) { return plugins.get(name); }
    public void registerEvents(Listener listener, Plugin plugin) { listeners.add(listener); }

    /**
     * Handlers run in registration order with priority ignored, unlike Bukkit, which orders them
     * by EventPriority.
     */
    public void callEvent(Object event) throws Exception {
        for (Listener listener : listeners)
            for (Method method : listener.getClass().getMethods())
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
                    method.invoke(listener, event);
    }
}
