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
import app.loadstats.StickerConverter;
import com.bytedance.android.live.effect.model.FilterModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import app.makeup.effect.adapter.EffectPanel;
import app.makeup.effect.adapter.StickerPanelPresenter;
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
    private final Session session = new Session();

    private EffectCenter(EffectFilterManager.EffectSceneType scene) {
        this.scene = scene;
        composer.scene = scene;
        composer.session = session;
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

    /** The commodity no-filter switch, enabled again after an update fails. */
    public NoFilterSwitch getNoFilterSwitch() {
        return noFilterSwitch;
    }

    /** What the scene's effect services take from the host. */
    public Depend depend() {
        return depend;
    }

    /** The scene's effect session: int values that the effect panels share by key (e.g. FLOW_KEY). */
    public Session session() {
        return session;
    }

    /** Int values by key, 0 for a key not set. */
    public static class Session {
        private final Map<String, Integer> values = new HashMap<>();

        public synchronized int getInt(String key) {
            Integer value = values.get(key);
            return value == null ? 0 : value;
        }

        public synchronized void putInt(String key, int value) {
            values.put(key, value);
        }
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
        /** The scene of the center that holds this composer. */
        public EffectFilterManager.EffectSceneType scene;
        /** The session of the center that holds this composer. */
        public Session session;
        /** The stickers applied now, by panel (sticker panel, composer panel, ...). */
        private final Map<String, List<Sticker>> currentStickers = new HashMap<>();
        private EffectPanel makeupsPanel;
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

        /** The stickers applied now on the panel, in the order they were added. */
        public synchronized List<Sticker> getCurrentStickers(String panel) {
            List<Sticker> stickers = currentStickers.get(panel);
            return stickers == null ? new ArrayList<>() : new ArrayList<>(stickers);
        }

        /** Applies the sticker on the panel (its nodes are set with applySticker). */
        public synchronized void add(String panel, Sticker sticker) {
            List<Sticker> stickers = currentStickers.get(panel);
            if (stickers == null) {
                stickers = new ArrayList<>();
                currentStickers.put(panel, stickers);
            }
            if (!stickers.contains(sticker)) {
                stickers.add(sticker);
            }
        }

        /** Takes the sticker off the panel, with its nodes. */
        public synchronized void remove(String panel, Sticker sticker) {
            List<Sticker> stickers = currentStickers.get(panel);
            if (stickers != null && stickers.remove(sticker)) {
                String id = String.valueOf(sticker.getEffectId());
                nodes.remove(id);
                panels.remove(id);
            }
        }

        /** Takes every sticker off the panel. */
        public synchronized void clear(String panel) {
            List<Sticker> stickers = currentStickers.remove(panel);
            if (stickers != null) {
                for (Sticker sticker : stickers) {
                    String id = String.valueOf(sticker.getEffectId());
                    nodes.remove(id);
                    panels.remove(id);
                }
            }
        }

        /**
         * How many applied effects repel the panel now: for the beauty panel the session's
         * FLOW_KEY count (which BeautyFragment reads for the same dimming), none for other panels.
         */
        public int getConflictCount(String panel) {
            if (session == null || !EffectConstants.BEAUTY_PANEL.equals(panel)) {
                return 0;
            }
            return session.getInt(EffectConstants.FLOW_KEY);
        }

        /** The scene's makeups panel (the makeup stickers and their intensities). */
        public synchronized EffectPanel makeupsPanel() {
            if (makeupsPanel == null) {
                makeupsPanel = new StickerPanelPresenter(scene == null ? EffectFilterManager.EffectSceneType.DEFAULT : scene);
            }
            return makeupsPanel;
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

        /** The index of the selected filter in the panel's list (the stored filter id). */
        public int currentIndex() {
            Integer index = EffectPreferenceKeys.FILTER_ID.getValue(scene);
            return index == null ? 0 : index;
        }

        /** Whether the selected filter carries an intensity config, so its level can be adjusted. */
        public boolean isFilterConfig() {
            FilterModel model = modelAt(currentIndex());
            return model != null && model.getFilterConfig() != null && !model.getFilterConfig().isEmpty();
        }

        /**
         * The selected filter's default level (0..100): the "value" of the first item of its
         * filter config ({"items":[{"tag":...,"value":...}]}), 0 without one.
         */
        public int defaultIntensity() {
            FilterModel model = modelAt(currentIndex());
            if (model == null || model.getFilterConfig() == null || model.getFilterConfig().isEmpty()) {
                return 0;
            }
            try {
                JsonArray items = JsonParser.parseString(model.getFilterConfig()).getAsJsonObject().getAsJsonArray("items");
                if (items != null && items.size() > 0 && items.get(0).getAsJsonObject().has("value")) {
                    return items.get(0).getAsJsonObject().get("value").getAsInt();
                }
            } catch (RuntimeException ignored) {
                // A malformed config counts as none.
            }
            return 0;
        }

        /** The selected filter's level (0..100) as last set, else its default level. */
        public int currentPercent() {
            FilterModel model = modelAt(currentIndex());
            Map<String, Double> levels = EffectPreferenceKeys.FILTER_LEVEL_MAP.getValue(scene);
            Double level = model == null || levels == null ? null : levels.get(model.getEffectId());
            return level == null ? defaultIntensity() : level.intValue();
        }

        /**
         * Keeps the level of the filter at the index and applies it to the composer's filter node
         * (intensity = level / 100); a level the user set also stamps the filter change time.
         */
        public void updateLevel(int index, int percent, boolean fromUser) {
            FilterModel model = modelAt(index);
            if (model == null || model.getEffect() == null) {
                return;
            }
            Map<String, Double> stored = EffectPreferenceKeys.FILTER_LEVEL_MAP.getValue(scene);
            Map<String, Double> levels = stored == null ? new HashMap<>() : new HashMap<>(stored);
            levels.put(model.getEffectId(), (double) percent);
            EffectPreferenceKeys.FILTER_LEVEL_MAP.setValue(scene, levels);
            if (fromUser) {
                EffectPreferenceKeys.FILTER_CHANGE_TIME.setValue(scene, System.currentTimeMillis());
            }
            composer.applySticker(EffectConstants.FILTER_PANEL, StickerConverter.toSticker(model.getEffect()), "Filter_intensity", percent / 100f);
            composer.refresh();
        }

        private FilterModel modelAt(int index) {
            List<FilterModel> models = getFilterPanel().filterModels;
            return index >= 0 && index < models.size() ? models.get(index) : null;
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
