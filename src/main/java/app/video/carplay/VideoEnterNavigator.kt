/*
 * Handles navigation and event work started from a video item: opening an author's profile, a mix
 * page or the music detail page, showing the ad comment dialog, and forwarding feed events to the
 * item's receiver. Most entry points take a VideoItemParams and read the aweme, fragment, source
 * type and enter source from it. Each method first asks the Robust PatchProxy and returns early,
 * or uses the patch's result, when a patch handles the call. The ad dialog path pairs
 * PlayerController2.pause with a resume in ResumePlayCallback, so playback state is shared through
 * that player instance.
 */
package app.video.carplay

import android.app.Activity
import android.app.ActivityManager
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import com.bytedance.common.utility.Logger
import com.bytedance.common.utility.StringUtils
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.carplay.music.CarPlayMusicDetailActivity
import com.ss.android.ugc.aweme.detail.ui.DetailActivity
import com.ss.android.ugc.aweme.detail.ui.DetailFragment
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.mix.view.MixActivity
import ad.player.dialog.AdCommentDialog
import app.ads.flavor.PlatformFlavor
import appnav.ActivityTracker
import appnav.AwemeFilter
import app.player.flow.PlayerController2
import app.feed.AwemeManager
import app.feed.LogPbProcessor
import app.feed.ads.AwemeAdChecker
import app.feed.event.FeedEvent2
import com.ss.android.ugc.aweme.feed.quick.model.VideoItemParams
import app.link.uri.RouteBuilder
import app.link.uri.RouterHub
import app.mix.tracking.CompilationLogger
import app.discovery.tab.DiscoverTabs
import app.event.EventReporter
import app.error.ErrorReporter
import event.AwemeIdUtils
import org.json.JSONException
import org.json.JSONObject

object VideoEnterNavigator {
    /**
     * True for raw ads or aweme type 1; MusicClickListener uses it to refuse the music page for
     * such videos.
     */
    fun isAdOrSpecialType(aweme: Aweme): Boolean {
        val result = PatchProxy.proxy(arrayOf(aweme), this, changeQuickRedirect, false, 134303)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return aweme.isRawAd || aweme.awemeType == 1
    }

    /**
     * Copies a non-empty request id onto the aweme, then, when both a receiver and an aweme exist,
     * sends a FeedEvent2 carrying editType with clickFrom as its enter method. A null
     * videoItemParams does nothing.
     */
    fun dispatchRequest(editType: Int, videoItemParams: VideoItemParams?, clickFrom: String? = null) {
        if (PatchProxy.proxy(arrayOf(editType, videoItemParams, clickFrom), this, changeQuickRedirect, false, 134300).isSupported) {
            return
        }
        if (videoItemParams != null) {
            val requestId = videoItemParams.requestId
            val aweme = videoItemParams.aweme
            val litener = videoItemParams.eventReceiver
            if (!TextUtils.isEmpty(requestId) && aweme != null) {
                aweme.requestId = requestId
            }
            if (litener != null && aweme != null) {
                val requestTheThing = FeedEvent2(editType, aweme)
                requestTheThing.enterMethod = clickFrom
                litener.onInternalEvent(requestTheThing)
            }
        }
    }

    fun navigateToProfile(videoItemParams: VideoItemParams) {
        if (PatchProxy.proxy(arrayOf(videoItemParams), this, changeQuickRedirect, false, 134296).isSupported) {
            return
        }
        val aweme = videoItemParams.aweme
        val puid = aweme.authorUid
        val secUid = aweme.author.secUid
        // Without an author uid there is no profile to open, so the call ends here.
        if (TextUtils.isEmpty(puid)) {
            return
        }
        val fragment = videoItemParams.fragment
        // A patch may supply the enter type directly; otherwise the item type maps to it, and
        // unknown types keep 3 unless the aweme is the user's own, which gives 4.
        val result = PatchProxy.proxy(arrayOf(videoItemParams), this, changeQuickRedirect, false, 134294)
        var enterType = 3
        if (result.isSupported) {
            enterType = result.result as Int
        } else {
            // Example: sourceType 4001 gives enterType 5, which skips the DetailFragment shortcut
            // below and goes straight to openProfile.
            when (videoItemParams.sourceType) {
                0 -> {
                    enterType = 1
                }
                1 -> {
                    enterType = 2
                }
                2 -> {
                    enterType = 7
                }
                3002, 3003 -> {
                    enterType = 6
                }
                4000, 4001 -> {
                    enterType = 5
                }
                7000 -> {
                    enterType = 8
                }
                else -> if (AwemeFilter.isSelfAweme(aweme)) {
                    enterType = 4
                }
            }
        }
        // When a DetailFragment already belongs to this author (its userId equals puid) and sits
        // in a DetailActivity, that activity is finished instead of opening another profile page.
        if ((enterType == 3 || enterType == 4) && fragment is DetailFragment) {
            if ((fragment as DetailFragment).userId == puid) {
                val activity = fragment.getActivity()
                if (activity != null) {
                    if (puid == aweme.authorUid && activity is DetailActivity) {
                        activity.finish()
                        return
                    }
                }
            }
        }
        // Reached in every other case, including a fragment with no activity, where the null
        // activity is passed on to openProfile.
        openProfile(fragment.getActivity(), puid, secUid)
    }

    /**
     * Appends the user id to the profile route path and attaches secUserId as the sec_uid
     * parameter before asking the router to open it.
     */
    fun openProfile(activity: Activity?, userId: String, secUserId: String?) {
        if (PatchProxy.proxy(arrayOf(activity, userId, secUserId), this, changeQuickRedirect, false, 134301).isSupported) {
            return
        }
        // Under monkey testing on the monkey-test flavor no profile is opened.
        if (ActivityManager.isUserAMonkey() && PlatformFlavor.FeatureSwitch.isMonkeyFlavor()) {
            return
        }
        RouterHub.getRouter().open(activity, RouteBuilder.create("aweme://user/profile/carplay/" + userId).withParam("sec_uid", secUserId).build())
    }

    /**
     * Pauses playback before showing the ad comment dialog; if show returns a dialog,
     * ResumePlayCallback resumes playback when it is dismissed, and if show returns null, playback
     * stays paused.
     */
    fun setEnterAdDetailCallBack(fragment: Fragment, mAweme: Aweme) {
        if (PatchProxy.proxy(arrayOf(fragment as Any, mAweme), this, changeQuickRedirect, false, 134293).isSupported) {
            return
        }
        Logger.i("VideoPlayFlow", "setEnterAdDetailCallBack, pause play")
        PlayerController2.instance.pause(true)
        AdCommentDialog.show(fragment.getActivity(), mAweme)?.also { it.dismissListener = ResumePlayCallback }
    }

    /**
     * Starts MixActivity with the mix details as extras and then logs enter_compilation_detail. A
     * null activity does nothing, and any exception from starting or logging is reported instead
     * of thrown.
     */
    fun openMixPage(activity: Activity?, mixName: String?, mixId: String?, updated: Long?, current: Long?, mixUid: String?, enterPage: String?, pageType: Int, channelMobName: String?, extraType: Int = 0) {
        if (PatchProxy.proxy(arrayOf(activity, mixName, mixId, updated, current, mixUid, enterPage, pageType, channelMobName, extraType), this, changeQuickRedirect, false, 134297).isSupported) {
            return
        }
        if (activity != null) {
            try {
                val intent = Intent(activity, MixActivity::class.java)
                intent.putExtra("mix_intent_name", mixName)
                intent.putExtra("mix_intent_id", mixId)
                intent.putExtra("mix_intent_uid", mixUid)
                intent.putExtra("enter_page", enterPage)
                intent.putExtra("page_type", pageType)
                intent.putExtra("channel_mob_name", channelMobName)
                intent.putExtra("mix_intent_updated", updated)
                intent.putExtra("mix_intent_current", current)
                activity.startActivity(intent)
                // Only the discover entry logs the current discover tab name and extraType; every
                // other entry page uses the plain event.
                if ("discover" == enterPage) {
                    CompilationLogger.logEventWithTab("enter_compilation_detail", mixId, enterPage, DiscoverTabs.getTabMobName(), extraType)
                } else {
                    CompilationLogger.logEvent(mixId, enterPage, "enter_compilation_detail")
                }
            } catch (e: Exception) {
                ErrorReporter.report()
            }
        }
    }

    /**
     * A single stateless listener resumes the shared player whenever an ad comment dialog it is
     * attached to closes.
     */
    object ResumePlayCallback : AdCommentDialog.DismissListener {
        override fun onDismissed() {
            if (PatchProxy.proxy(arrayOfNulls<Any?>(0), this, changeQuickRedirect, false, 134292).isSupported) {
                return
            }
            PlayerController2.instance.resume(true, false)
        }
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Opens the music detail page for the clicked video's music and reports enter_music_detail.
     * Ads, videos with a fake author and offline music show a toast and stop, and
     * videoItemParams.type chooses how the page is started.
     */
    class MusicClickListener(@JvmField val enter_method: String, @JvmField val videoItemParams: VideoItemParams) : View.OnClickListener {
        override fun onClick(v: View) {
            if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 134291).isSupported) {
                return
            }
            val context = v.getContext()
            val aweme = videoItemParams.aweme
            val i = videoItemParams.type
            if (VideoEnterNavigator.isAdOrSpecialType(aweme) || AwemeAdChecker.isAuthorFake(aweme)) {
                UIUtils.displayToast(context, "\u5e7f\u544a\u89c6\u9891\u6682\u65f6\u4e0d\u652f\u6301\u8be5\u529f\u80fd")
                return
            }
            if (aweme.music != null) {
                val music = aweme.music
                val offlineDesc = music.offlineDesc
                if (!StringUtils.isEmpty(offlineDesc)) {
                    UIUtils.displayToast(v.getContext(), offlineDesc)
                    return
                }
                val musicId = music.mid
                if (!TextUtils.isEmpty(musicId)) {
                    // Type 1 starts the page with an empty string and 0 as extra arguments, type 2
                    // passes the aweme id, and any other type opens no page. The logging below
                    // still runs whenever the music is present and not offline, even when the
                    // music id is empty.
                    if (i != 1) {
                        if (i == 2) {
                            val activityExtra = CarPlayMusicDetailActivity.Companion
                            val stringId = music.mid
                            val awemeId = aweme.aid
                            // Opens the music detail page with the music id and the aweme id
                            if (!PatchProxy.proxy(arrayOf<Any?>(context, stringId, awemeId), activityExtra, CarPlayMusicDetailActivity.Companion.changeQuickRedirect, false, 129979).isSupported) {
                                val localParams = Pair<String, Any>("id", stringId)
                                val localParams2 = Pair<String, Any>("aweme_id", awemeId)
                                ActivityTracker.startActivityWithParams(context, CarPlayMusicDetailActivity::class.java, localParams, localParams2)
                            }
                        }
                    } else {
                        CarPlayMusicDetailActivity.Companion.start(context, music.mid, "", 0)
                    }
                }
                // Base fields come from buildMusicDetailLogParams; enter_method is added here, and
                // a JSON failure only prints its stack trace.
                val logPb = VideoEnterNavigator.buildMusicDetailLogParams(videoItemParams)
                try {
                    logPb.put("enter_method", enter_method)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                // Entries from "opus" or "collection" are reported as "others_homepage"; every
                // other value, including null, passes through unchanged.
                val enterFrom = when (videoItemParams.enterFrom) {
                    "opus", "collection" -> "others_homepage"
                    else -> videoItemParams.enterFrom
                }
                EventReporter.reportJson("enter_music_detail", enterFrom, aweme.aid, music.mid, logPb)
            }
        }
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Builds the music event payload with enter_from, group id, author id, music id and the log_pb
     * processed for the item's source type. JSONObject.put returns the same object, so the
     * reassignments keep one instance, and if a put throws, the keys added before it remain.
     */
    private fun buildMusicDetailLogParams(videoItemParams: VideoItemParams): JSONObject {
        var logPb: JSONObject
        val result = PatchProxy.proxy(arrayOf(videoItemParams), this, changeQuickRedirect, false, 134298)
        if (result.isSupported) {
            logPb = result.result as JSONObject
        } else {
            logPb = JSONObject()
            val groupId = AwemeIdUtils.getGroupId(videoItemParams.aweme)
            val puid = AwemeIdUtils.getAuthorId(videoItemParams.aweme)
            val musicId = videoItemParams.aweme.music.id
            val log = AwemeManager.getRawLogPb(videoItemParams.aweme, videoItemParams.sourceType)
            val logPb2 = LogPbProcessor.getInstance().process(log)
            try {
                logPb = logPb.put("enter_from", videoItemParams.enterFrom)
                logPb = logPb.put("group_id", groupId)
                logPb = logPb.put("author_id", puid)
                logPb = logPb.put("music_id", musicId)
                logPb = logPb.put("log_pb", logPb2)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return logPb
    }

    /**
     * Robust redirect for VideoEnterNavigator's own methods; the nested callback and listener each
     * keep their own.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
