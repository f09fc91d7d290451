package commerce.filter.callback;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.AppHolder;
import app.effect.callback.EffectRequester;
import app.effect.loader.ChannelLoader;
import app.live.areafilter.BeautyEffectLoader;
import app.live.areafilter.FilterPanel;
import app.live.recharge2.Sticker;
import effect.ui.bar.store.EffectPreferenceKeys;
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
    /** The commodity no-filter flag last sent to the server; null before the first send. */
    public Boolean lastNoFilterEnabled;
    private final EffectContext effectContext = new EffectContext();
    private final Composer composer = new Composer();
    private final FilterManager filterManager = new FilterManager();
    private final NoFilterSwitch noFilterSwitch = new NoFilterSwitch();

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

    /** The scene's effect state: selected filter, loaded beauty effects, panel state. */
    public EffectContext effectContext() {
        return effectContext;
    }

    /** The scene's composer: the effect nodes applied per sticker. */
    public Composer composer() {
        return composer;
    }

    /** The scene's filter list state. */
    public FilterManager filterManager() {
        return filterManager;
    }

    /** The filter list, reloaded when the commodity no-filter update fails. */
    public FilterManager getFilterHandler() {
        return filterManager;
    }

    /** The panel side, whose filter view is refreshed when the commodity no-filter update fails. */
    public EffectContext getViewHolder() {
        return effectContext;
    }

    /** The commodity no-filter switch, enabled again after an update fails. */
    public NoFilterSwitch getNoFilterSwitch() {
        return noFilterSwitch;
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

    /** The scene's effect state. */
    public class EffectContext {
        private final BeautyEffectLoader beautyLoader = new BeautyEffectLoader();
        private final PanelState panelState = new PanelState();
        private final FilterState filterState = new FilterState();

        public FilterState filterState() {
            return filterState;
        }

        public BeautyEffectLoader beautyLoader() {
            return beautyLoader;
        }

        public PanelState panelState() {
            return panelState;
        }

        public PanelState getFilterView() {
            return panelState;
        }
    }

    /** The selected filter of the scene's filter panel. */
    public class FilterState {
        /** The selected filter's id, "" when none is selected. */
        public String currentFilterId() {
            String id = getFilterPanel().selectedFilterId;
            return id == null ? "" : id;
        }
    }

    /** Tells the filter panel's listeners whether filters are enabled (not in commodity no-filter mode). */
    public class PanelState {
        public void notifyChanged() {
            getFilterPanel().notifyStateChanged(!Boolean.TRUE.equals(EffectPreferenceKeys.COMMODITY_NO_FILTER_MODE.getValue(scene)));
        }

        public void refresh() {
            notifyChanged();
        }
    }

    /**
     * The nodes applied per sticker id (tag to intensity); refresh() hands them to the effect
     * engine's composer when one is attached.
     */
    public static class Composer {
        public ComposerApi composerApi;
        private final Map<String, Map<String, Float>> nodes = new HashMap<>();
        private final Map<String, String> panels = new HashMap<>();

        /** The intensity of the sticker's tag, or null when that node is not applied. */
        public Float findNode(String stickerId, String tag) {
            Map<String, Float> tags = nodes.get(stickerId);
            return tags == null ? null : tags.get(tag);
        }

        public void applySticker(String panel, Sticker sticker, String tag, float value) {
            String id = String.valueOf(sticker.getEffectId());
            Map<String, Float> tags = nodes.get(id);
            if (tags == null) {
                tags = new HashMap<>();
                nodes.put(id, tags);
            }
            tags.put(tag, value);
            panels.put(id, panel);
        }

        public void refresh() {
            if (composerApi == null || nodes.isEmpty()) {
                return;
            }
            List<String> paths = new ArrayList<>();
            List<String> values = new ArrayList<>();
            for (Map.Entry<String, Map<String, Float>> node : nodes.entrySet()) {
                for (Map.Entry<String, Float> tag : node.getValue().entrySet()) {
                    paths.add(node.getKey() + ":" + tag.getKey());
                    values.add(String.valueOf(tag.getValue()));
                }
            }
            composerApi.updateNodesWithValues(paths.toArray(new String[0]), values.toArray(new String[0]));
        }
    }

    /** The filter list state: dirty until reloaded. */
    public class FilterManager {
        private boolean dirty;

        public void setDirty(boolean dirty) {
            this.dirty = dirty;
        }

        public boolean isDirty() {
            return dirty;
        }

        /** Rebuilds the panel's filter models. */
        public void reload() {
            getFilterPanel().initFilterModels();
            dirty = false;
        }
    }

    /** Whether the commodity no-filter switch can be toggled. */
    public static class NoFilterSwitch {
        private boolean enabled = true;

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }
}
