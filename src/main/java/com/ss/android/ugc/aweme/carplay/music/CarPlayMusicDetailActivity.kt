/*
 * Opens a music detail screen in the car-play container. The companion start packs the music id,
 * source and click reason into the intent, and onCreate checks the id and places a
 * MusicDetailFragment in the container. Each intent value is read once through a lazy holder and
 * served by a getter. Both the lazy block and the getter consult PatchProxy first, and return the
 * proxy's result when it reports the call as supported. finish opens the car-play main route when
 * this activity is its task's root.
 */
package com.ss.android.ugc.aweme.carplay.music

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.carplay.music.MusicDetailFragment
import appnav.ActivityTracker
import app.link.uri.RouterHub
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.bytedance.sysoptimizer.EnterTransitionLancet
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.analysis.Analysis
import com.ss.android.ugc.aweme.base.activity.AmeSSActivity
import androidx.fragment.app.FragmentTransaction

class CarPlayMusicDetailActivity : AmeSSActivity() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * The extra keys match those read by the lazy holders. start sets no "aweme_id" extra.
         */
        fun start(
            context: Context,
            musicId: String,
            musicFrom: String,
            clickReason: Int
        ) {
            if (PatchProxy.proxy(
                    arrayOf(context, musicId, musicFrom, clickReason),
                    this,
                    changeQuickRedirect,
                    false,
                    129980
                ).isSupported
            ) {
                return
            } else {
                // The spread operator turns the array of pairs into the vararg parameters.
                ActivityTracker.startActivityWithParams(
                    context,
                    CarPlayMusicDetailActivity::class.java,
                    *arrayOf(
                        Pair(
                            "id", musicId
                        ),
                        Pair(
                            "extra_music_from", musicFrom
                        ),
                        Pair(
                            "click_reason", clickReason
                        )
                    )
                )
            }
        }
    }

    /**
     * NONE adds no locking. The block runs on first read and its result is cached, and a null
     * intent or missing extra becomes "" rather than null.
     */
    private val musicIdLazy = lazy(LazyThreadSafetyMode.NONE) {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 129985)
        if (result.isSupported) {
            result.result as String
        } else {
            intent?.getStringExtra("id") ?: ""
        }
    }

    /**
     * The proxy is consulted on every read. Otherwise, the first read fills musicIdLazy from the
     * intent.
     */
    val musicId: String
        get() {
            val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 129989)
            return if (result.isSupported) result.result as String else musicIdLazy.value
        }

    private val awemeIdLazy = lazy(LazyThreadSafetyMode.NONE) {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 129982)
        if (result.isSupported) {
            result.result as String
        } else {
            intent?.getStringExtra("aweme_id") ?: ""
        }
    }

    private val musicFromLazy = lazy(LazyThreadSafetyMode.NONE) {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 129984)
        if (result.isSupported) {
            result.result as String
        } else {
            intent?.getStringExtra("extra_music_from") ?: ""
        }
    }

    /**
     * A null intent or missing extra gives 0, the same default that getIntExtra uses.
     */
    private val clickReasonLazy = lazy(LazyThreadSafetyMode.NONE) {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 129983)
        if (result.isSupported) {
            result.result as Int
        } else {
            intent?.getIntExtra("click_reason", 0)
                ?: 0
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 129988).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_carplay_container)

        val currentFragmentTag = "music_detail_fragment_tag"
        // This second proxy check comes after setContentView. When it reports the call as
        // supported, the fragment step is skipped but the layout stays.
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 129990).isSupported) {
            return
        }
        // isEmpty covers both a missing extra and a null intent, since the lazy holder maps both
        // to "".
        if (musicId.isEmpty()) {
            finish()
            return
        }
        // Reusing a fragment already registered under the tag avoids adding a second copy after
        // recreation.
        var detailFragment: Fragment? =
            supportFragmentManager.findFragmentByTag(currentFragmentTag)
        if (detailFragment == null) {
            detailFragment = MusicDetailFragment.newInstance(musicId, musicFrom, clickReason)
        }
        // The hint is set on both new and reused fragments.
        detailFragment.userVisibleHint = true

        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        // The tag passed here is what findFragmentByTag looks up next time.
        transaction.replace(R.id.fl_car_play_setting_container, detailFragment, currentFragmentTag)
        transaction.commit()
    }

    /**
     * awemeId is read from "aweme_id". It is "" when that extra is absent.
     */
    val awemeId: String
        get() {
            val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 129994)
            return if (result.isSupported) result.result as String else awemeIdLazy.value
        }

    private val musicFrom: String
        get() {
            val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 129991)
            return if (result.isSupported) result.result as String else musicFromLazy.value
        }

    private val clickReason: Int
        get() {
            val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 129995)
            return if (result.isSupported) result.result as Int else clickReasonLazy.value
        }

    override fun finish() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 129996).isSupported) {
            return
        }
        super.finish()
        // isTaskRoot is checked after super.finish, so the route opens only when this activity is
        // the root of its task.
        if (isTaskRoot) {
            RouterHub.getRouter().open(this, "aweme://main/carplay/")
        }
    }

    override fun getAnalysis(): Analysis? {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 129997)
        if (result.isSupported) {
            return result.result as Analysis?
        }
        // A music id of "42" and an aweme id of "7" give label single_song, ext value 42 and value
        // 7. If either id is empty or non-numeric, null is returned.
        val musicIdValue = musicId.toLongOrNull()
        val awemeIdValue = awemeId.toLongOrNull()
        if (musicIdValue != null && awemeIdValue != null) {
            return Analysis().setLabelName("single_song").setExt_value(musicIdValue)
                .setValue(awemeIdValue)
        }
        return null
    }

    override fun onStop() {
        // This check uses EnterTransitionLancet's redirect. When it reports the call as supported,
        // super.onStop is skipped too.
        if (!PatchProxy.proxy(arrayOf(), this, EnterTransitionLancet.changeQuickRedirect, false, 117917).isSupported) {
            super.onStop()
            // Dispatch pending pre-draw callbacks when the transition crash optimizer is active
            if (EnterTransitionCrashOptimizer.getContext() != null) {
                try {
                    // Any Throwable from the dispatch is caught and ignored, so onStop still
                    // completes.
                    window.decorView.viewTreeObserver.dispatchOnPreDraw()
                } catch (e: Throwable) {
                }
            }
        }
    }
}
