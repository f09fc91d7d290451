package app.settings.core;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import com.bytedance.news.common.settings.SettingsConfigProvider;

import app.service.locator.ServiceManager;

import settings.core.SettingsPayload;
import settings.core.SettingsStorage;
import settings.core.SharedPrefsSettingsStorage;
import settings.core.annotation.SettingsKey;
import settings.helper.SettingsContextHolder;
import settings.helper.SettingsSourceProvider;

/**
 * Hands out one instance per settings interface: its generated {@code Name$$Impl}, built over the
 * store that the interface's {@link SettingsKey} names, and refreshes them all with the settings
 * fetched from the backend.
 */
public final class SettingsCenter {
    private static final ConcurrentHashMap<Class<?>, Object> INSTANCES = new ConcurrentHashMap<>();
    /** Times the next settings fetch. */
    private static final ScheduledExecutorService SCHEDULER = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "settings-fetch");
        thread.setDaemon(true);
        return thread;
    });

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
     * Fetches the settings through the request service of the settings config (off the calling
     * thread, on the config's executor), stores the answer and applies it to every settings
     * instance handed out so far; then fetches again after the config's refresh interval, or after
     * its retry interval when the fetch failed.
     */
    public static void fetchSettings() {
        SettingsConfigProvider provider = ServiceManager.getService(SettingsConfigProvider.class);
        g.a.a0.a.b.b config = provider.getConfig();
        config.c.c.execute(() -> {
            SettingsPayload payload = config.b.request();
            if (payload != null) {
                SettingsSourceProvider.get(config.a).save(payload);
                for (Object settings : INSTANCES.values()) {
                    update(settings, payload);
                }
            }
            SCHEDULER.schedule(SettingsCenter::fetchSettings, payload != null ? config.c.d : config.c.e,
                    TimeUnit.MILLISECONDS);
        });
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
