/*
 * Keeps a fixed set of typed values, each stored under its own key in one private preferences
 * file, behind a single shared instance. Every field built through item() is also registered in
 * items, which init() walks to load all values and clearAll() walks to reset them with one editor.
 * Single values are read and written through the items the getters return. Until context is set,
 * getPreferences() yields null, so items serve their defaults and writes stay in memory only;
 * context must therefore be assigned before init() loads anything from storage.
 */
package app.carplay.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's small persisted flags and values, each a {@link SharePrefCacheItem} kept in one
 * preferences file. The application sets {@link #context} and calls {@link #init()} at start.
 */
public class SharePrefCache {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * All keys live in this one file; renaming it leaves every stored value behind, and reads fall
     * back to defaults.
     */
    private static final String PREFS_NAME = "carplay_share_pref_cache";
    /**
     * Built when the class loads, so every inst() caller shares one set of items and their
     * in-memory values.
     */
    private static final SharePrefCache INSTANCE = new SharePrefCache();

    /**
     * Public and mutable; getPreferences() reads it on each call, so setting it late takes effect
     * on the next read or write.
     */
    public Context context;
    /**
     * Must stay declared above the item fields: instance fields initialise in order, and item()
     * adds to this list, so a list declared later would still be null when the first item() call
     * runs.
     */
    private final List<SharePrefCacheItem<?>> items = new ArrayList<>();

    /**
     * The default's runtime type picks the preferences method used for the key, so 0 here reads
     * and writes an int, while 0L below selects a long.
     */
    private final SharePrefCacheItem<Integer> autoPlayToken = item("auto_play_token", 0);
    /**
     * Defaults to the dark appearance mode's value when the key is absent or has been cleared.
     */
    private final SharePrefCacheItem<Integer> appearanceMode =
            item("appearance_mode", AppearanceMode.APPEARANCE_DARK_MODE.getValue());
    private final SharePrefCacheItem<String> deviceTeenResponse = item("device_teen_response", "");
    private final SharePrefCacheItem<Boolean> lastUserLaunchTeenMode = item("last_user_launch_teen_mode", false);
    private final SharePrefCacheItem<Boolean> shouldSkipClearVideoCaches = item("should_skip_clear_video_caches", false);
    private final SharePrefCacheItem<Boolean> isEvraVioCacheLandscapeModeOn = item("evra_vio_cache_landscape_mode_on", false);
    private final SharePrefCacheItem<Long> evraVioCacheTimestamp = item("evra_vio_cache_timestamp", 0L);
    private final SharePrefCacheItem<Integer> evraVioCachedCount = item("evra_vio_cached_count", 0);
    private final SharePrefCacheItem<Boolean> feedChanged = item("feed_changed", false);
    private final SharePrefCacheItem<Boolean> followStateChanged = item("follow_state_changed", false);
    private final SharePrefCacheItem<Long> installTime = item("install_time", 0L);
    private final SharePrefCacheItem<Long> lastShowLoginDialogTimeStamp = item("last_show_login_dialog_time_stamp", 0L);
    private final SharePrefCacheItem<Boolean> hasLongPressDislike = item("has_long_press_dislike", false);
    private final SharePrefCacheItem<Boolean> hasEnterBindPhone = item("has_enter_bind_phone", false);
    /**
     * One of the few items that defaults to true, so clearAll() turns it on rather than off.
     */
    private final SharePrefCacheItem<Boolean> showPrivateLabel = item("show_private_label", true);
    private final SharePrefCacheItem<Boolean> userEntry = item("user_entry", false);

    public static SharePrefCache inst() {
        return INSTANCE;
    }

    /**
     * Every value must be created through here; an item made any other way is missed by init() and
     * clearAll().
     */
    private <T> SharePrefCacheItem<T> item(String key, T defaultValue) {
        SharePrefCacheItem<T> item = new SharePrefCacheItem<>(this, key, defaultValue);
        items.add(item);
        return item;
    }

    SharedPreferences getPreferences() {
        // Copied to a local so that the null check and the getSharedPreferences call see the same
        // context.
        Context current = context;
        return current == null ? null : current.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Loads every value from the preferences; needs {@link #context}. */
    public void init() {
        // getCache() loads each value and marks it loaded only when preferences are available;
        // with no context nothing is marked, so later reads still go to storage.
        for (SharePrefCacheItem<?> item : items) {
            item.getCache();
        }
    }

    /**
     * Resets every value to its default, in memory and in the preferences; sync commits the
     * change before returning instead of applying it in the background.
     */
    public void clearAll(boolean sync) {
        // With no context the editor is null: items are still reset in memory and marked loaded,
        // so they keep serving defaults even after context is set and storage still holds older
        // values.
        SharedPreferences preferences = getPreferences();
        SharedPreferences.Editor editor = preferences == null ? null : preferences.edit();
        for (SharePrefCacheItem<?> item : items) {
            item.reset(editor);
        }
        if (editor != null) {
            if (sync) {
                // A single editor collects the removals for all keys, so they are written
                // together; commit's result is not checked.
                editor.commit();
            } else {
                editor.apply();
            }
        }
    }

    /**
     * Each getter returns the item itself rather than its value; callers read it with getCache()
     * and write it with setCache() or setSync().
     */
    public SharePrefCacheItem<Integer> getAutoPlayToken() {
        return autoPlayToken;
    }

    public SharePrefCacheItem<Integer> getAppearanceMode() {
        return appearanceMode;
    }

    public SharePrefCacheItem<String> getDeviceTeenResponse() {
        return deviceTeenResponse;
    }

    public SharePrefCacheItem<Boolean> getLastUserLaunchTeenMode() {
        return lastUserLaunchTeenMode;
    }

    public SharePrefCacheItem<Boolean> getShouldSkipClearVideoCaches() {
        return shouldSkipClearVideoCaches;
    }

    public SharePrefCacheItem<Boolean> isEvraVioCacheLandscapeModeOn() {
        return isEvraVioCacheLandscapeModeOn;
    }

    public SharePrefCacheItem<Long> getEvraVioCacheTimestamp() {
        return evraVioCacheTimestamp;
    }

    public SharePrefCacheItem<Integer> getEvraVioCachedCount() {
        return evraVioCachedCount;
    }

    public SharePrefCacheItem<Boolean> getFeedChanged() {
        return feedChanged;
    }

    public SharePrefCacheItem<Boolean> getFollowStateChanged() {
        return followStateChanged;
    }

    public SharePrefCacheItem<Long> installTime() {
        return installTime;
    }

    public SharePrefCacheItem<Long> getLastShowLoginDialogTimeStamp() {
        return lastShowLoginDialogTimeStamp;
    }

    public SharePrefCacheItem<Boolean> getHasLongPressDislike() {
        return hasLongPressDislike;
    }

    public SharePrefCacheItem<Boolean> getHasEnterBindPhone() {
        return hasEnterBindPhone;
    }

    public SharePrefCacheItem<Boolean> getShowPrivateLabel() {
        return showPrivateLabel;
    }

    public SharePrefCacheItem<Boolean> getUserEntry() {
        return userEntry;
    }
}
