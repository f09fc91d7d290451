/*
 * Keeps one process-wide record of how the current live room was entered and which recommendation
 * feeds its side drawer should use. onRoomEnter reads the entry source, method, room id, tab type
 * and live type from the launch bundle, then builds a DrawerState whose constructor reads those
 * same fields to pick a drawer feed and a default feed. The getters of the record interface expose
 * these values only while a room is entered and a drawer state exists, and otherwise return null
 * or false. updateDrawerForRoom can swap in a nearby-city drawer for one room and later restore
 * the entry's state. onRoomExit, or destruction of the finishing entering activity, clears the
 * session, and claimRoomId ties each ad log value to the first room id seen for it during the
 * session.
 */
package app.live.room;

import app.common.image.AdLogger;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.sdk.AppContextHolder;
import app.live.common2.EnterSourceMatcher;
import app.live.model.RecommendConfig;
import app.live.room.drawer.DrawerTabSettings;
import app.live.room.hot.HotDrawerCoverSettings;
import app.live.room3.LiveOntologyRecord;
import app.net.url.UrlBuilder;
import app.prefs.LivePluginProperties;
import live.util2.LiveUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class AppSession implements LiveOntologyRecord {
    /**
     * Robust patch hook: each method first calls PatchProxy.proxy, and when a patch reports
     * isSupported, the patch's result is returned instead of running the method's own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created lazily by getInstance and shared by every caller.
     */
    public static AppSession instance;
    /**
     * Static count of accepted room entries. It is incremented once for each onRoomEnter call that
     * passes its guards, reported by getEnterCount, and not reset by onRoomExit.
     */
    public static int instanceCount;
    /**
     * Identity hash of the activity that entered the room. onRoomExit and the lifecycle observer
     * act only for an activity with this same hash.
     */
    public int activityHash;
    /**
     * True from an accepted onRoomEnter until exit or until the entering activity is destroyed.
     * While it is true, further onRoomEnter calls are ignored; while it is false, every drawer
     * getter returns null or false.
     */
    public boolean entered = false;
    public boolean embedded = false;
    /**
     * Entry source and method, read from the enter bundle with a fallback to its enter-live extra.
     * DrawerState joins them as "from_method" to form its entry key.
     */
    public String enterFrom;
    public String enterMethod;
    public int feedIndex = 0;
    /**
     * Drawer state built at entry. It is kept so that updateDrawerForRoom can restore it after a
     * room-specific drawer has replaced drawerState.
     */
    public DrawerState defaultDrawerState;
    /**
     * The state every drawer getter reads: either defaultDrawerState or a nearby-city state set by
     * updateDrawerForRoom, and null after exit.
     */
    public DrawerState drawerState;
    public long lastEnterTime = 0;
    /**
     * Observer added to the entering activity's lifecycle; it removes itself once it has reset the
     * session.
     */
    public LifecycleEventObserver lifecycleObserver;
    /**
     * Maps an ad log value to the first room id recorded for it. It is recreated on entry, cleared
     * and nulled on exit, and created lazily by getClaimedRoomId if missing.
     */
    public HashMap<String, Long> pendingRoomIds;
    public long roomId;
    /**
     * The drawer tab that the entry asks for ("default_tab_type" of the enter bundle); 0 when it
     * asks for none, and the room's own tab type is used.
     */
    public int defaultTabType;
    public int liveType;

    /**
     * Resolved drawer feeds for one entry. matchedFeed backs the drawer title, subtitle, URL and
     * availability getters, and defaultFeed backs getFeedUrl and getInnerFeedUrl. It is an inner
     * class because it reads the session's current enterFrom and enterMethod, so those must be set
     * before it is constructed.
     */
    public class DrawerState {
        public static ChangeQuickRedirect changeQuickRedirect;
        public RecommendConfig defaultFeed;
        public String entryKey;
        public RecommendConfig matchedFeed;

        public DrawerState() {
            // The entry key stays null unless both parts are non-empty; for example,
            // "homepage_hot" and "draw" give "homepage_hot_draw".
            if (!TextUtils.isEmpty(AppSession.this.enterFrom) && !TextUtils.isEmpty(AppSession.this.enterMethod)) {
                this.entryKey = AppSession.this.enterFrom + "_" + AppSession.this.enterMethod;
            }
            new HashMap();
            String str = this.entryKey;
            Object[] objArr = {str};
            PatchProxyResult proxyResult = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 35902);
            boolean isSupported = proxyResult.isSupported;
            RecommendConfig recommendConfig = null;
            RecommendConfig matched;
            matching:
            {
                if (isSupported) {
                    matched = (RecommendConfig) proxyResult.result;
                } else {
                    // First choice: when the new-tab setting is on, the drawer feed is built from
                    // the source key that LIVE_DRAWER_ENTRANCE_KEY yields for this entry.
                    PatchProxyResult tabProxy = PatchProxy.proxy(new Object[0], null, DrawerTabSettings.changeQuickRedirect, true, 37326);
                    if (tabProxy.isSupported ? ((Boolean) tabProxy.result).booleanValue()
                            : ((Boolean) LiveUtils.getCheckedValue(LivePluginProperties.LIVE_DRAWER_HAS_QUERY_NEW_TAB,
                            "LivePluginProperties.LIVE_DRAWER_HAS_QUERY_NEW_TAB",
                            "LivePluginProperties.LIV\u2026R_HAS_QUERY_NEW_TAB.value")).booleanValue()) {
                        matched = new RecommendConfig();
                        String sourceKey = EnterSourceMatcher.findSourceKey(AppSession.this.enterFrom, AppSession.this.enterMethod,
                                LiveConfigSettingKeys.LIVE_DRAWER_ENTRANCE_KEY.getValue());
                        // An entry matched by the hot drawer cover setting overrides any source
                        // key found above.
                        if (EnterSourceMatcher.isEnterMatched(AppSession.this.enterFrom, AppSession.this.enterMethod, HotDrawerCoverSettings.value)) {
                            sourceKey = "drawer_hot_drawer_cover";
                        }
                        // With no source key, the freshly built config is discarded and the
                        // configured list below is scanned instead.
                        if (!TextUtils.isEmpty(sourceKey)) {
                            matched.url = new UrlBuilder("/webcast/feed/").addInt("need_map", 1).addString("source_key", sourceKey).build();
                            matched.innerUrl = new UrlBuilder("/webcast/feed/").addInt("need_map", 1).addString("source_key", sourceKey)
                                    .addInt("inner_from_drawer", 1).build();
                            matched.setEnableReplaceRecommend(EnterSourceMatcher.isEnterMatched(AppSession.this.enterFrom, AppSession.this.enterMethod,
                                    LiveConfigSettingKeys.LIVE_DRAWER_NEED_REPLACE_FEED.getValue()));
                            break matching;
                        }
                    }
                    // Fallback: scan LIVE_DRAWER_URL for a config whose key equals the entry key.
                    // An exact match ends the scan at once; otherwise the last wildcard match in
                    // list order is used, or null if there is none.
                    List<RecommendConfig> configs = LiveConfigSettingKeys.LIVE_DRAWER_URL.getValue();
                    if (configs != null && !TextUtils.isEmpty(str)) {
                        Iterator<RecommendConfig> iterator = configs.iterator();
                        RecommendConfig wildcardMatch = null;
                        while (iterator.hasNext()) {
                            matched = iterator.next();
                            if (matched != null) {
                                String key = matched.key;
                                if (key == null) {
                                    continue;
                                }
                                if (TextUtils.equals(key, str)) {
                                    break matching;
                                }
                                // A key starting or ending with '*' matches entry keys by suffix or prefix
                                if (matched.key.startsWith("*") && str.endsWith(matched.key.replace("*", ""))
                                        || matched.key.endsWith("*") && str.startsWith(matched.key.replace("*", ""))) {
                                    // Every '*' is stripped before comparing, so for the entry key
                                    // "homepage_hot_draw" both "homepage_*" and "*_draw" match. A
                                    // later wildcard match overwrites an earlier one, but an exact
                                    // key anywhere in the list still wins.
                                    wildcardMatch = matched;
                                }
                            }
                        }
                        matched = wildcardMatch;
                    } else {
                        // With no list configured or no entry key, there is no drawer feed.
                        matched = null;
                    }
                }
            }
            this.matchedFeed = matched;
            Object[] objArr2 = {this.entryKey};
            // Default feed: built only when VS_DRAWER_SOURCE_KEY yields a source key for this
            // entry, using the content_type=7 feed path. Otherwise it stays null, and the feed URL
            // getters return null.
            PatchProxyResult proxyResult2 = PatchProxy.proxy(objArr2, this, changeQuickRedirect, false, 35901);
            if (proxyResult2.isSupported) {
                recommendConfig = (RecommendConfig) proxyResult2.result;
            } else {
                RecommendConfig vsFeed = new RecommendConfig();
                String vsSourceKey = EnterSourceMatcher.findSourceKey(AppSession.this.enterFrom, AppSession.this.enterMethod,
                        LiveConfigSettingKeys.VS_DRAWER_SOURCE_KEY.getValue());
                if (!TextUtils.isEmpty(vsSourceKey)) {
                    vsFeed.url = new UrlBuilder("/webcast/feed/?content_type=7").addInt("need_map", 1).addString("source_key", vsSourceKey).build();
                    vsFeed.innerUrl = new UrlBuilder("/webcast/feed/?content_type=7").addString("source_key", vsSourceKey)
                            .addInt("inner_from_drawer", 1).addInt("is_draw", 1).addInt("need_map", 1).build();
                    vsFeed.setEnableReplaceRecommend(EnterSourceMatcher.isEnterMatched(AppSession.this.enterFrom, AppSession.this.enterMethod,
                            LiveConfigSettingKeys.LIVE_DRAWER_NEED_REPLACE_FEED.getValue()));
                    recommendConfig = vsFeed;
                }
            }
            this.defaultFeed = recommendConfig;
        }

        /**
         * Wraps a given drawer feed with no resolution step. defaultFeed stays null, so getFeedUrl
         * and getInnerFeedUrl return null while this state is active.
         */
        public DrawerState(RecommendConfig recommendConfig) {
            if (!TextUtils.isEmpty(AppSession.this.enterFrom) && !TextUtils.isEmpty(AppSession.this.enterMethod)) {
                this.entryKey = AppSession.this.enterFrom + "_" + AppSession.this.enterMethod;
            }
            new HashMap();
            this.matchedFeed = recommendConfig;
        }
    }

    /**
     * Double-checked creation under the class lock, so concurrent first callers share a single
     * instance.
     */
    public static AppSession getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 35916);
        if (proxy.isSupported) {
            return (AppSession) proxy.result;
        }
        if (instance == null) {
            synchronized (AppSession.class) {
                if (instance == null) {
                    instance = new AppSession();
                }
            }
        }
        return instance;
    }

    /** The same as {@link #getInstance()}. */
    public static AppSession get() {
        return getInstance();
    }

    @Override
    public String getRecordId() {
        // Returns the id as text: "0" before any entry, and the last entered room's id after exit,
        // since exit does not reset it.
        return String.valueOf(roomId);
    }

    @Override
    public int getTabType() {
        return this.defaultTabType;
    }

    @Override
    public int getLiveType() {
        return this.liveType;
    }

    @Override
    public int getEnterCount() {
        return instanceCount;
    }

    @Override
    public String getEnterFrom() {
        // Returns null outside an entered session that has a drawer state, even when the field
        // still holds a value, as it does after the lifecycle reset.
        return (!this.entered || this.drawerState == null) ? null : this.enterFrom;
    }

    @Override
    public String getEnterMethod() {
        return (!this.entered || this.drawerState == null) ? null : this.enterMethod;
    }

    @Override
    public String getDrawerTitle() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35911);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // The field is read once into a local so that the null check and the later use see the
        // same state.
        DrawerState drawerState2 = this.drawerState;
        if (!this.entered || drawerState2 == null) {
            return null;
        }
        PatchProxyResult stateProxy = PatchProxy.proxy(new Object[0], drawerState2, DrawerState.changeQuickRedirect, false, 35896);
        if (stateProxy.isSupported) {
            return (String) stateProxy.result;
        }
        RecommendConfig feed = drawerState2.matchedFeed;
        return feed != null ? feed.innerUrl : null;
    }

    @Override
    public String getInnerFeedUrl() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35910);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Reads defaultFeed, not matchedFeed. The result is null before entry, after a null enter
        // bundle, or when no default feed was built.
        if (this.entered && this.drawerState != null && this.drawerState.defaultFeed != null) {
            return this.drawerState.defaultFeed.innerUrl;
        }
        return null;
    }

    @Override
    public int getFeedIndex() {
        return this.feedIndex;
    }

    @Override
    public String getFeedUrl() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35915);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (this.entered && this.drawerState != null && this.drawerState.defaultFeed != null) {
            return this.drawerState.defaultFeed.url;
        }
        return null;
    }

    @Override
    public String getTitle() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35924);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        DrawerState drawerState2 = this.drawerState;
        if (!this.entered || drawerState2 == null) {
            return null;
        }
        PatchProxyResult stateProxy = PatchProxy.proxy(new Object[0], drawerState2, DrawerState.changeQuickRedirect, false, 35898);
        if (stateProxy.isSupported) {
            return (String) stateProxy.result;
        }
        RecommendConfig feed = drawerState2.matchedFeed;
        return feed != null ? feed.title : null;
    }

    @Override
    public String getDrawerSubtitle() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35912);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        DrawerState drawerState2 = this.drawerState;
        if (!this.entered || drawerState2 == null) {
            return null;
        }
        PatchProxyResult stateProxy = PatchProxy.proxy(new Object[0], drawerState2, DrawerState.changeQuickRedirect, false, 35900);
        if (stateProxy.isSupported) {
            return (String) stateProxy.result;
        }
        RecommendConfig feed = drawerState2.matchedFeed;
        return feed != null ? feed.subtitle : null;
    }

    @Override
    public String getDrawerUrl() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35925);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        DrawerState drawerState2 = this.drawerState;
        if (!this.entered || drawerState2 == null) {
            return null;
        }
        PatchProxyResult stateProxy = PatchProxy.proxy(new Object[0], drawerState2, DrawerState.changeQuickRedirect, false, 35899);
        if (stateProxy.isSupported) {
            return (String) stateProxy.result;
        }
        RecommendConfig feed = drawerState2.matchedFeed;
        return feed != null ? feed.url : null;
    }

    @Override
    public boolean isDrawerAvailable() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35923);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        DrawerState drawerState2 = this.drawerState;
        if (!this.entered || drawerState2 == null) {
            return false;
        }
        PatchProxyResult stateProxy = PatchProxy.proxy(new Object[0], drawerState2, DrawerState.changeQuickRedirect, false, 35895);
        if (stateProxy.isSupported) {
            return ((Boolean) stateProxy.result).booleanValue();
        }
        RecommendConfig feed = drawerState2.matchedFeed;
        // Available only when a feed was matched and that config marks itself available.
        return feed != null && feed.available;
    }

    /**
     * Ignored for a null activity, or while a session is already entered, so a second room opened
     * before exit keeps the first entry's data. entered and instanceCount are updated before the
     * bundle is read.
     */
    public void onRoomEnter(FragmentActivity fragmentActivity, Bundle bundle) {
        DrawerState newDrawerState;
        if (!PatchProxy.proxy(new Object[]{fragmentActivity, bundle}, this, changeQuickRedirect, false, 35928).isSupported && !this.entered && fragmentActivity != null) {
            this.entered = true;
            instanceCount++;
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 35919);
            if (proxy.isSupported) {
                newDrawerState = (DrawerState) proxy.result;
            } else if (bundle == null) {
                newDrawerState = null;
            } else {
                // Source and method come from the top-level bundle first; an empty value falls
                // back to the nested enter-live extra.
                Bundle enterLiveExtra = LiveIntentExtrasKt.getEnterLiveExtra(bundle);
                this.enterFrom = bundle.getString("enter_from_merge");
                this.enterMethod = bundle.getString("enter_method");
                this.embedded = bundle.getBoolean("live.intent.extra.EXTRA_IS_EMBEDDED_LIVE_ROOM", false);
                if (TextUtils.isEmpty(this.enterFrom) && enterLiveExtra != null) {
                    this.enterFrom = enterLiveExtra.getString("enter_from_merge");
                }
                if (TextUtils.isEmpty(this.enterMethod) && enterLiveExtra != null) {
                    this.enterMethod = enterLiveExtra.getString("enter_method");
                }
                // The room entry's log parameters, read by the reports of the room.
                AdLogger.setEntry(this.enterFrom, this.enterMethod);
                this.roomId = bundle.getLong("live.intent.extra.ROOM_ID");
                this.defaultTabType = (int) bundle.getLong("default_tab_type", 0L);
                this.liveType = (int) bundle.getLong("live_type", 0L);
                // Built only after enterFrom and enterMethod are assigned, because the DrawerState
                // constructor reads them.
                newDrawerState = new DrawerState();
            }
            // Both fields start as the same object; updateDrawerForRoom may later replace
            // drawerState and restore it from defaultDrawerState.
            this.defaultDrawerState = newDrawerState;
            this.drawerState = newDrawerState;
            this.activityHash = fragmentActivity.hashCode();
            // A fresh map for each entry, so ad claims from an earlier session do not carry over.
            this.pendingRoomIds = new HashMap<>();
            // Resets the session once the entering activity is finally destroyed
            this.lifecycleObserver = (source, event) -> {
                if (PatchProxy.proxy(new Object[]{source, event}, this, changeQuickRedirect, false, 35927).isSupported) {
                    return;
                }
                // Resets only on ON_DESTROY of a finishing activity with the recorded hash; a
                // destroy during a configuration change, where isFinishing is false, keeps the
                // session. Unlike onRoomExit, this reset leaves enterFrom, enterMethod,
                // defaultDrawerState, the tab type and the live type in place.
                if (source instanceof FragmentActivity && ((FragmentActivity) source).isFinishing()
                        && Lifecycle.Event.ON_DESTROY.equals(event) && source.hashCode() == this.activityHash) {
                    this.entered = false;
                    this.drawerState = null;
                    this.embedded = false;
                    HashMap<String, Long> hashMap = this.pendingRoomIds;
                    if (hashMap != null) {
                        hashMap.clear();
                        this.pendingRoomIds = null;
                    }
                    // The observer unregisters itself so that it does not outlive the activity.
                    source.getLifecycle().removeObserver(this.lifecycleObserver);
                }
            };
            fragmentActivity.getLifecycle().addObserver(this.lifecycleObserver);
        }
    }

    public void onRoomExit(FragmentActivity fragmentActivity) {
        // Only the finishing entering activity clears the session; exit calls from another
        // activity, or from one that is not finishing, change nothing.
        if (!PatchProxy.proxy(new Object[]{fragmentActivity}, this, changeQuickRedirect, false, 35917).isSupported && fragmentActivity != null && fragmentActivity.hashCode() == this.activityHash && fragmentActivity.isFinishing()) {
            this.entered = false;
            this.drawerState = null;
            this.defaultDrawerState = null;
            this.enterMethod = null;
            this.enterFrom = null;
            this.defaultTabType = 0;
            this.liveType = 0;
            this.embedded = false;
            HashMap<String, Long> hashMap = this.pendingRoomIds;
            if (hashMap != null) {
                hashMap.clear();
                this.pendingRoomIds = null;
            }
        }
    }

    /**
     * Switches the drawer to a nearby-city feed for a room with tvInfo entered from
     * "homepage_fresh", provided NEARBY_ROOM_DRAWER_URL is configured. Any other room restores the
     * entry's default drawer state.
     */
    public void updateDrawerForRoom(Room room) {
        if (!PatchProxy.proxy(new Object[]{room}, this, changeQuickRedirect, false, 35921).isSupported) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{room}, this, changeQuickRedirect, false, 35904);
            // getEnterFrom returns null when the session is not entered, so outside a session the
            // match fails and the default path is taken.
            if ((proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : room.tvInfo != null && TextUtils.equals("homepage_fresh", getInstance().getEnterFrom())) && LiveConfigSettingKeys.NEARBY_ROOM_DRAWER_URL.getValue() != null) {
                RecommendConfig value = LiveConfigSettingKeys.NEARBY_ROOM_DRAWER_URL.getValue();
                String str = null;
                // Appends city_code, taken from the host's nearby city, to each non-empty URL; an
                // empty url or innerUrl becomes null. The resulting state has no default feed.
                String str2 = TextUtils.isEmpty(value.url) ? null : Uri.parse(value.url).buildUpon().appendQueryParameter("city_code", AppContextHolder.sdkContext.hostContext().getNearbyCityCode()).build().toString();
                String str3 = !TextUtils.isEmpty(value.innerUrl) ? Uri.parse(value.innerUrl).buildUpon().appendQueryParameter("city_code", AppContextHolder.sdkContext.hostContext().getNearbyCityCode()).build().toString() : str;
                value.innerUrl = str3;
                value.url = str2;
                this.drawerState = new DrawerState(value);
                return;
            }
            // Restores the entry's state, which is null once the session has exited.
            this.drawerState = this.defaultDrawerState;
        }
    }

    /**
     * True when this room may take the ad entry: either it is the first room recorded for the
     * bundle's ad log value, or that value already belongs to this same id. For the value "v",
     * claiming 100 records 100 and returns true, claiming 200 then returns false, and claiming 100
     * again returns true. With no ad value the claimed id is 0, so only room id 0 returns true.
     */
    public boolean claimRoomId(long j, Bundle bundle) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(j), bundle}, this, changeQuickRedirect, false, 35905);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        long claimedRoomId = getClaimedRoomId(j, bundle);
        if (claimedRoomId == j) {
            return true;
        }
        return false;
    }

    // Returns the room id first recorded for the ad entry of this bundle, or 0 when there is none
    public final long getClaimedRoomId(long j, Bundle bundle) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(j), bundle}, this, changeQuickRedirect, false, 35913);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        if (this.pendingRoomIds == null) {
            this.pendingRoomIds = new HashMap<>();
        }
        // The key is the "value" entry of the ad log extra map, and the effect-ad map takes
        // precedence over the dou-plus one. A non-ad bundle, or a force-ad entry with neither flag
        // set, leaves the key empty.
        boolean adEnter = isAdEnter(bundle);
        String str = "";
        if (adEnter) {
            Serializable serializable = null;
            if (bundle.getBoolean("enter_from_effect_ad", false)) {
                serializable = bundle.getSerializable("live_effect_ad_log_extra_map");
            } else if (bundle.getBoolean("enter_from_dou_plus", false)) {
                serializable = bundle.getSerializable("live_douplus_log_extra");
            }
            if (serializable instanceof HashMap) {
                str = (String) ((HashMap) serializable).get("value");
            }
        }
        // An id already recorded for this key is returned as is, whatever j is.
        if (!TextUtils.isEmpty(str) && this.pendingRoomIds.containsKey(str) && this.pendingRoomIds.get(str) != null) {
            return this.pendingRoomIds.get(str).longValue();
        }
        // An empty key, or a key present with a null id, yields 0 and records nothing.
        if (TextUtils.isEmpty(str) || this.pendingRoomIds.containsKey(str)) {
            return 0;
        }
        // The first sight of a key records j, so this call claims it.
        this.pendingRoomIds.put(str, Long.valueOf(j));
        return j;
    }

    public final boolean isAdEnter(Bundle bundle) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 35907);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return isAdSourceEnter(bundle) || isForceAdLiveRoom(bundle);
    }

    public final boolean isAdSourceEnter(Bundle bundle) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 35908);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (bundle.getBoolean("enter_from_effect_ad", false) || bundle.getBoolean("enter_from_dou_plus", false)) {
            return true;
        }
        return false;
    }

    public final boolean isForceAdLiveRoom(Bundle bundle) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 35920);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (bundle == null) {
            return false;
        }
        Bundle enterLiveExtra = LiveIntentExtrasKt.getEnterLiveExtra(bundle);
        boolean forceAd = bundle.getBoolean("is_force_ad_live_room", false);
        // A true top-level flag wins. Otherwise the nested enter-live extra's flag is used when
        // that extra is present, and false when it is not.
        return !forceAd && enterLiveExtra != null ? enterLiveExtra.getBoolean("is_force_ad_live_room", false) : forceAd;
    }
}
