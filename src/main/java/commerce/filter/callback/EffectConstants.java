package commerce.filter.callback;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The names of the effect panels and channels that the live effect code asks the effect platform
 * for, and the key of the beauty flow in an effect session.
 */
public final class EffectConstants {
    public static final String DOWNLOAD_PANEL = "download";
    public static final String LIST_PANEL = "list";
    public static final String STICKER_PANEL = "sticker";
    public static final String BEAUTY_PANEL = "beauty";
    public static final String FILTER_PANEL = "filter";
    public static final String COMPOSER_PANEL = "composer";
    public static final String DEFAULT_PANEL = "default";
    public static final String AREA_FILTER_PANEL = "area_filter";
    public static final String BEAUTY_CHANNEL = "beauty_channel";
    public static final String AREA_BEAUTY = "area_beauty";
    public static final String MAKEUP_PANEL = "makeup";
    public static final String SMALL_ITEM_PANEL = "small_item";

    public static final String PANEL_FILTER = FILTER_PANEL;
    public static final String PANEL_MAKEUP = MAKEUP_PANEL;
    public static final String PANEL_SMALL_ITEM = SMALL_ITEM_PANEL;
    public static final String PANEL_STICKER = STICKER_PANEL;

    /** The session key that counts the beauty flow's runs. */
    public static final String FLOW_KEY = "beauty_flow";

    /** Panel name to the biz key of its GarviniaLoadStats. */
    public static final Map<String, String> GARVINIA_PANELS;

    static {
        Map<String, String> panels = new HashMap<>();
        panels.put(STICKER_PANEL, "sticker");
        panels.put(BEAUTY_PANEL, "beauty");
        panels.put(FILTER_PANEL, "filter");
        panels.put(COMPOSER_PANEL, "composer");
        panels.put(AREA_FILTER_PANEL, "area_filter");
        GARVINIA_PANELS = Collections.unmodifiableMap(panels);
    }

    private EffectConstants() {
    }
}
