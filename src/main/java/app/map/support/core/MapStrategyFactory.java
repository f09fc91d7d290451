package app.map.support.core;

import com.bytedance.xelement.map.interfaces.ILynxMapStrategy;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Makes the map implementation by its class name, so the map SDK is only needed when it is
 * present. Every map view shares the one strategy kept in sStrategy.
 */
public class MapStrategyFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static volatile ILynxMapStrategy sStrategy;

    /**
     * A new instance of the named strategy class, or null when the class is missing or cannot be
     * made.
     */
    public static ILynxMapStrategy create(String className) {
        try {
            return (ILynxMapStrategy) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (Throwable t) {
            return null;
        }
    }
}
