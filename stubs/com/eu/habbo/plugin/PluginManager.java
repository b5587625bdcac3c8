// Stand-in for the emulator's plugin manager: calls the registered @EventHandler methods for the
// events that the host fires. Not part of the plugin.
package com.eu.habbo.plugin;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

public class PluginManager {
    private final Map<Method, EventListener> handlers = new LinkedHashMap<>();

    public void registerEvents(HabboPlugin plugin, EventListener listener) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                this.handlers.put(method, listener);
            }
        }
    }

    public void fireEvent(Event event) throws Exception {
        for (Map.Entry<Method, EventListener> handler : this.handlers.entrySet()) {
            Method method = handler.getKey();

            if (method.getParameterTypes()[0].isInstance(event)) {
                method.invoke(Modifier.isStatic(method.getModifiers()) ? null : handler.getValue(), event);
            }
        }
    }
}
