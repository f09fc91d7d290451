package app.settings.core;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.concurrent.ConcurrentHashMap;

import settings.core.SettingsPayload;
import settings.core.SettingsStorage;
import settings.core.SharedPrefsSettingsStorage;
import settings.core.annotation.SettingsKey;
import settings.helper.SettingsContextHolder;
import settings.helper.SettingsSourceProvider;

/**
 * Hands out one instance per settings interface: its generated {@code Name$$Impl}, built over the
 * store that the interface's {@link SettingsKey} names, and refreshes them all from the settings
 * source.
 */
public final class SettingsCenter {
    private static final ConcurrentHashMap<Class<?>, Object> INSTANCES = new ConcurrentHashMap<>();

    private SettingsCenter() {
    }

    public static <T> T obtain(Class<T> clazz) {
        Object existing = INSTANCES.get(clazz);
        if (existing == null) {
            synchronized (INSTANCES) {
                existing = INSTANCES.get(clazz);
                if (existing == null) {
                    existing = create(clazz);
                    INSTANCES.put(clazz, existing);
                }
            }
        }
        return clazz.cast(existing);
    }

    /**
     * Applies the stored settings payload to every settings instance handed out so far, off the
     * calling thread. Without a stored payload each instance keeps its values.
     */
    public static void fetchSettings() {
        Thread thread = new Thread(() -> {
            Context context = SettingsContextHolder.getContext();
            if (context == null) {
                return;
            }
            SettingsPayload payload = SettingsSourceProvider.get(context).load("");
            if (payload == null) {
                return;
            }
            for (Object settings : INSTANCES.values()) {
                update(settings, payload);
            }
        }, "settings-fetch");
        thread.start();
    }

    private static void update(Object settings, SettingsPayload payload) {
        try {
            Method method = settings.getClass().getMethod("updateSettings", SettingsPayload.class);
            method.invoke(settings, payload);
        } catch (NoSuchMethodException ignored) {
            // A settings class without an update method keeps its values.
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("updateSettings failed for " + settings.getClass().getName(), e);
        }
    }

    private static Object create(Class<?> clazz) {
        Context context = SettingsContextHolder.getContext();
        SettingsKey key = clazz.getAnnotation(SettingsKey.class);
        String storageKey = key != null ? key.storageKey() : clazz.getSimpleName();
        SettingsStorage storage = context == null ? null : new SharedPrefsSettingsStorage(context, storageKey);
        try {
            Class<?> impl = Class.forName(clazz.getName() + "$$Impl", true, clazz.getClassLoader());
            Constructor<?> constructor = impl.getConstructor(SettingsStorage.class);
            return constructor.newInstance(storage);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no settings implementation for " + clazz.getName(), e);
        }
    }
}
