/*
 * Static class-to-handler map; register ignores a null handler and replaces any earlier handler
 * stored for the same class.
 */
package app.core.bus;

import app.core.bus.type.BusEvent;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HandlerRegistry {
        public static Map<Class, BusEvent> handlers = new ConcurrentHashMap<>();

        public static <T extends BusEvent> void register(Class<T> clazz, BusEvent handler) {
            if (handler != null) {
                handlers.put(clazz, handler);
            }
        }
}
