package commerce.filter.callback;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.EnumMap;
import java.util.Map;

import app.core.AppHolder;
import app.effect.callback.EffectRequester;
import app.effect.loader.ChannelLoader;
import app.live.areafilter.FilterPanel;
import app.live.stats.EventTracker;

/**
 * The effect (filter, sticker) services of each scene, one EffectCenter per
 * {@link EffectFilterManager.EffectSceneType}: the scene's requester, which the loaders fetch and
 * download through, its effect checker and its channel loader, each made on first use and kept.
 */
public class EffectCenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final Map<EffectFilterManager.EffectSceneType, EffectCenter> CENTERS =
            new EnumMap<>(EffectFilterManager.EffectSceneType.class);

    public final EffectFilterManager.EffectSceneType scene;
    private EffectRequester requester;
    private EffectChecker effectChecker;
    private ChannelLoader channelLoader;
    private FilterPanel filterPanel;
    private final Depend depend = new Depend();

    private EffectCenter(EffectFilterManager.EffectSceneType scene) {
        this.scene = scene;
    }

    /** The center of the scene (the default scene for null). */
    public static synchronized EffectCenter getInstance(EffectFilterManager.EffectSceneType scene) {
        EffectFilterManager.EffectSceneType key = scene == null ? EffectFilterManager.EffectSceneType.DEFAULT : scene;
        EffectCenter center = CENTERS.get(key);
        if (center == null) {
            center = new EffectCenter(key);
            CENTERS.put(key, center);
        }
        return center;
    }

    public synchronized EffectRequester getRequester() {
        if (requester == null) {
            requester = new EffectRequester();
        }
        return requester;
    }

    public synchronized EffectChecker getEffectChecker() {
        if (effectChecker == null) {
            effectChecker = new EffectChecker();
        }
        return effectChecker;
    }

    /** The scene's channel loader (panel lists with their cache). */
    public synchronized ChannelLoader getChannelLoader() {
        if (channelLoader == null) {
            channelLoader = new ChannelLoader(scene);
        }
        return channelLoader;
    }

    /** The scene's filter panel (filter list, selection and downloads). */
    public synchronized FilterPanel getFilterPanel() {
        if (filterPanel == null) {
            filterPanel = new FilterPanel(scene);
        }
        return filterPanel;
    }

    /** What the scene's effect services take from the host. */
    public Depend depend() {
        return depend;
    }

    /** The host's side of the effect services: its application context. */
    public static class Depend {
        /** The host's application context; null until the live core has set it. */
        public Context context() {
            return AppHolder.context;
        }

        public void logEvent(String eventName, Map<String, String> params) {
            EventTracker.getInstance().sendLog(eventName, params);
        }
    }

    /** Picks a scene; build() gives that scene's center. */
    public static class Builder {
        private EffectFilterManager.EffectSceneType scene = EffectFilterManager.EffectSceneType.DEFAULT;

        public Builder setScene(EffectFilterManager.EffectSceneType scene) {
            this.scene = scene;
            return this;
        }

        public EffectCenter build() {
            return getInstance(scene);
        }
    }
}
