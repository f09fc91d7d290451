/*
 * Turns an incoming deep-link URI into the Intent for the screen it names. getAppIntent reads the
 * host, path and uri held by the base activity and, by host, builds an intent for a user profile,
 * a music detail, a video detail, an immersive theater page or the main screen with tab and search
 * extras; otherwise it keeps a main-screen intent. Privacy consent and teen-mode state decide
 * which targets are allowed, and each chosen target is reported through OpenSourceReporter. Every
 * method first asks the patch proxy, and a supported patch result replaces the method's own work.
 */
package com.ss.android.ugc.aweme.app;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.bytedance.sysoptimizer.EnterTransitionLancet;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;
import com.ss.android.ugc.aweme.carplay.music.CarPlayMusicDetailActivity;
import com.ss.android.ugc.aweme.carplay.profile.CarPlayUserProfileActivity;
import com.ss.android.ugc.aweme.detail.ui.DetailActivity;
import com.ss.android.ugc.aweme.legoImp.inflate2.viewpool.utils.ViewPoolUtils;

import app.thread2.ForegroundTracker;
import live.enter.CalraVexHelper;
import app.carplay.cache.FreeAlbumChecker;
import app.ads.flavor.PlatformFlavor;
import app.main.core.business.feature.launch.hook.ExternalOpenHook;
import app.patch6.PrivacyPolicyHelper;
import appnav.OpenSourceReporter;
import app.teen.mode.TeenMode;
import app.teen.mode.TeenModeHelper;
import theater.immersive.ImmersiveSource;
import theater.immersive.Launcher;
import theater.immersive.TheaterTabGate;
import app.executor.MainThreadExecutor;
import app.main.core.ui.base.BaseActivity;
import app.main.core.ui.toast.TeenToast;

import java.util.HashMap;

public class AdsAppActivity extends BaseActivity {
    /**
     * Patch redirect passed to the PatchProxy.proxy calls in this class, except onStop, which
     * passes EnterTransitionLancet's instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Either identifier may be null and is stored as given; the live-room path passes a null uid.
     */
    public final Intent buildUserProfileIntent(String uid, String secUid) {
        String secUidArg = secUid;
        String uidArg = uid;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uidArg, secUidArg}, this, changeQuickRedirect, false, 127615);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        Intent intent = new Intent(this, CarPlayUserProfileActivity.class);
        intent.putExtra("uid", uidArg);
        intent.putExtra("sec_uid", secUidArg);
        return intent;
    }

    /**
     * Returns null only when a live room is entered directly from the control host's
     * live_room_secuid query; when no branch below applies, the default main-screen intent is
     * returned unchanged.
     */
    public final Intent getAppIntent() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 127613);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        Logger.d("AdsAppActivity", "getAppIntent: mhost=" + this.host);
        Intent intent = new Intent(this, CarPlayMainActivity.class);
        PatchProxyResult proxy2 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 127614);
        // Without a patch result, the link is blocked while the privacy policy is not agreed, and
        // the plain main intent is returned before any hook, view-pool change or reporting runs.
        boolean shouldBlockIntent = proxy2.isSupported ? ((Boolean) proxy2.result).booleanValue() : !PrivacyPolicyHelper.agreed;
        if (shouldBlockIntent) {
            return intent;
        }
        // These two side effects run for every link that gets past consent, including links that
        // end on the default main intent.
        ExternalOpenHook.INSTANCE.onExternalOpen();
        ViewPoolUtils.INSTANCE.setDisableInflateView(true);
        if ("profile".equals(this.host)) {
            // Because && short-circuits, the teen check and its delayed toast run only on
            // non-portrait flavors; a portrait flavor or a teen restriction falls through to the
            // main intent.
            if (!PlatformFlavor.INSTANCE.isPortrait() && !isRestrictedByTeenMode()) {
                // Example: for the query id=42&sec_id=abc the profile intent carries uid "42" and
                // sec_uid "abc", and the report uses 42 as the author.
                String userId = this.uri.getQueryParameter("id");
                Intent userProfileIntent = buildUserProfileIntent(userId, this.uri.getQueryParameter("sec_id"));
                OpenSourceReporter.reportOpenWithAuthor("author", "", userId);
                return userProfileIntent;
            }
        } else if ("music".equals(this.host)) {
            if (!PlatformFlavor.INSTANCE.isPortrait() && !isRestrictedByTeenMode()) {
                String musicId = this.uri.getQueryParameter("id");
                Intent musicIntent = new Intent(this, CarPlayMusicDetailActivity.class);
                musicIntent.putExtra("id", musicId);
                OpenSourceReporter.reportOpenWithAuthor("music", musicId, "");
                return musicIntent;
            }
        } else if ("aweme".equals(this.host) && !TextUtils.isEmpty(this.path)) {
            if (this.path.startsWith("/detail/")) {
                // Example: path /detail/123 gives segment "123", the id used by every branch
                // below.
                String lastPathSegment = this.uri.getLastPathSegment();
                // Free-album ids open the immersive theater page; an empty id makes
                // buildDeepLinkIntent return null and the main intent is used instead.
                if (FreeAlbumChecker.containsFreeAlbum(lastPathSegment)) {
                    Intent deepLinkIntent = buildDeepLinkIntent(lastPathSegment);
                    if (deepLinkIntent == null) {
                        return intent;
                    }
                    return deepLinkIntent;
                } else if (PlatformFlavor.FeatureSwitch.isRedirectingFlavor()) {
                    Intent mainIntent = new Intent(this, CarPlayMainActivity.class);
                    // The original link is forwarded with every occurrence of the first scheme
                    // string replaced by the second; with no data the main intent is bare.
                    Uri data = getIntent().getData();
                    if (data != null) {
                        mainIntent.setData(Uri.parse(data.toString().replace("snssdk1128", "snssdk2955")));
                    }
                    return mainIntent;
                } else {
                    Intent detailIntent = new Intent(this, DetailActivity.class);
                    String label = this.uri.getQueryParameter("label");
                    // A missing or empty label is sent as "web", so refer is never empty.
                    if (TextUtils.isEmpty(label)) {
                        label = "web";
                    }
                    detailIntent.putExtra("refer", label);
                    detailIntent.putExtra("id", lastPathSegment);
                    detailIntent.putExtra("page", "outside");
                    OpenSourceReporter.reportOpenWithAuthor("video_detail", lastPathSegment, "");
                    return detailIntent;
                }
            }
        } else if ("control".equals(this.host)) {
            Logger.d("AdsAppActivity", "voice control uri: " + this.uri.toString());
            // The whole control URI goes with the main intent; each query name below may add
            // extras to it or swap it for another intent.
            intent.putExtra("carplay_control", this.uri.toString());
            // Names are handled in URI order and all of them run, so a later match can overwrite
            // directly_show_tab_type or put its extras onto an intent a profile match swapped in;
            // outside teen mode, profile_id=x&follow_tab=1 yields a profile intent carrying tab
            // type 2.
            for (String queryName : this.uri.getQueryParameterNames()) {
                Logger.d("AdsAppActivity", "voice control uri query: " + queryName);
                // Most tab queries are ignored in teen mode; recommend_tab and discovery_tab are
                // not teen-gated, and theater_tab and theater_detail depend on the theater gate.
                if ("search_tab_keyword".equals(queryName) && !TeenMode.isTeenMode()) {
                    intent.putExtra("directly_show_tab_type", 5);
                    String keyword = this.uri.getQueryParameter("search_tab_keyword");
                    intent.putExtra("outside_search_key_word", keyword);
                    Logger.i("AdsAppActivity", "search keyword: " + keyword);
                    OpenSourceReporter.reportClientOpen("search", "", "", keyword);
                } else if ("search_tab_hot".equals(queryName) && !TeenMode.isTeenMode()) {
                    intent.putExtra("directly_show_tab_type", 5);
                    OpenSourceReporter.reportOpen("hot_board");
                } else if ("follow_tab".equals(queryName) && !TeenMode.isTeenMode()) {
                    intent.putExtra("directly_show_tab_type", 2);
                    OpenSourceReporter.reportOpen("follow");
                } else if ("nearby_tab".equals(queryName) && !TeenMode.isTeenMode()) {
                    intent.putExtra("directly_show_tab_type", 3);
                    OpenSourceReporter.reportOpen("familiar");
                } else if ("recommend_tab".equals(queryName)) {
                    // No tab extra is set, so the main screen opens on its default tab.
                    OpenSourceReporter.reportOpen("feed");
                } else if ("theater_tab".equals(queryName) && TheaterTabGate.isTheaterTabAvailable()) {
                    intent.putExtra("directly_show_tab_type", 9);
                    OpenSourceReporter.reportOpen("homepage_screening");
                } else if ("discovery_tab".equals(queryName)) {
                    intent.putExtra("directly_show_tab_type", 7);
                    OpenSourceReporter.reportOpen("discover");
                } else if ("live_tab".equals(queryName) && !TeenMode.isTeenMode()) {
                    // When live cannot be entered, no tab extra is set and the open is reported as
                    // feed.
                    if (CalraVexHelper.INSTANCE.canEnterLive()) {
                        intent.putExtra("directly_show_tab_type", 8);
                        OpenSourceReporter.reportOpen("live");
                    } else {
                        OpenSourceReporter.reportOpen("feed");
                    }
                } else if ("live_room_secuid".equals(queryName) && !TeenMode.isTeenMode()) {
                    String liveSecUid = this.uri.getQueryParameter("live_room_secuid");
                    HashMap params = new HashMap();
                    // If the live room opens directly, the method returns null at once and skips
                    // the remaining query names; otherwise it falls back to a profile built from
                    // that sec_uid.
                    if (CalraVexHelper.INSTANCE.enterLiveFromSecUid(this, liveSecUid)) {
                        params.put("enter_Live", 1);
                        OpenSourceReporter.reportClientOpen("live_user", "", liveSecUid, "", params);
                        return null;
                    }
                    params.put("enter_Live", 0);
                    Intent liveUserProfileIntent = buildUserProfileIntent(null, liveSecUid);
                    OpenSourceReporter.reportClientOpen("live_user", "", liveSecUid, "", params);
                    OpenSourceReporter.reportOpenWithAuthor("author", "", liveSecUid);
                    intent = liveUserProfileIntent;
                } else if ("profile_id".equals(queryName) && !TeenMode.isTeenMode()) {
                    String profileSecUid = this.uri.getQueryParameter("profile_id");
                    Intent profileIntent = new Intent(this, CarPlayUserProfileActivity.class);
                    profileIntent.putExtra("sec_uid", profileSecUid);
                    OpenSourceReporter.reportOpenWithAuthor("author", "", profileSecUid);
                    intent = profileIntent;
                } else if ("theater_detail".equals(queryName) && TheaterTabGate.isTheaterTabAvailable()) {
                    Intent theaterIntent = buildDeepLinkIntent(this.uri.getQueryParameter("theater_detail"));
                    // A null result, from an empty id, keeps whatever intent is current.
                    if (theaterIntent != null) {
                        intent = theaterIntent;
                    }
                }
            }
        }
        return intent;
    }

    /**
     * Returns true, after scheduling the toast, when user teen mode is on and either the
     * redirecting flavor is active without system teen mode or the teen-locked flavor is active;
     * otherwise false.
     */
    public final boolean isRestrictedByTeenMode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 127617);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (PlatformFlavor.FeatureSwitch.isRedirectingFlavor() && !TeenMode.systemTeenMode && TeenMode.isUserTeenModeOn()) {
            showTeenModeToast();
            return true;
        } else if (!PlatformFlavor.FeatureSwitch.isTeenLockedFlavor() || !TeenMode.isUserTeenModeOn()) {
            return false;
        } else {
            showTeenModeToast();
            return true;
        }
    }

    /**
     * Returns null for a null or empty id; otherwise reports a screening search and returns a
     * launcher intent for a deep-link source with that id.
     */
    public final Intent buildDeepLinkIntent(String id) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 127619);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        if (StringUtils.isEmpty(id)) {
            return null;
        }
        OpenSourceReporter.reportSearchWithSceneScreening("screening", id);
        return Launcher.createIntent(new ImmersiveSource.DeepLink(id), "deep_link");
    }

    /**
     * The toast is posted to the main thread 3000 ms later, built on the ForegroundTracker context
     * while its text comes from this activity's resources.
     */
    public final void showTeenModeToast() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 127618).isSupported) {
            MainThreadExecutor.postDelayed(new Runnable() {
                @Override
                public void run() {
                    TeenToast toast = new TeenToast(ForegroundTracker.getContext());
                    toast.show(AdsAppActivity.this.getString(R.string.toast_content_not_for_teen));
                }
            }, 3000);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 127616).isSupported) {
            // Runs on the launching intent before super.onCreate.
            TeenModeHelper.INSTANCE.handleDuerIntent(getIntent());
            // A Resources.NotFoundException from the base onCreate is printed and swallowed, so
            // creation continues and the URI is still logged.
            try {
                super.onCreate(bundle);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
            Logger.d("AdsAppActivity", "AdsAppActivity onCreate for intent");
            // Only logging follows; no intent is built or started here.
            Uri data = getIntent().getData();
            if (data == null) {
                Logger.d("AdsAppActivity", "uri is null");
                return;
            }
            Logger.d("AdsAppActivity", "uri is: " + data.toString());
        }
    }

    @Override
    public void onStop() {
        if (!PatchProxy.proxy(new Object[0], this, EnterTransitionLancet.changeQuickRedirect, false, 117917).isSupported) {
            super.onStop();
            // After stopping, a pre-draw pass is dispatched on the decor view only when the
            // optimizer holds a context; any throwable from it is discarded.
            if (EnterTransitionCrashOptimizer.getContext() != null) {
                try {
                    getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
                } catch (Throwable e) {
                }
            }
        }
    }

    @Override
    public void setTheme(int i) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 127612).isSupported) {
            // Any exception from applying the theme is swallowed so it does not stop the activity.
            try {
                super.setTheme(i);
            } catch (Exception unused) {
            }
        }
    }
}
