/*
 * Shows a challenge's detail screen inside the car-play container. onCreate sets the layout, then
 * initView reads the challenge id and other extras from the launching intent and places a
 * ChallengeDetailFragment in the container. A missing or empty id closes the screen at once.
 * finish opens the car-play main route when this activity is its task's root, and getAnalysis
 * reports the challenge id when it is numeric. Each override first asks PatchProxy, and returns
 * early when the proxy reports the call as supported.
 */
package com.ss.android.ugc.aweme.carplay.challenge

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.link.uri.RouterHub
import carplay.challenge.ChallengeCloseListener
import carplay.challenge.ChallengeDetailFragment
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.bytedance.sysoptimizer.EnterTransitionLancet
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.analysis.Analysis
import com.ss.android.ugc.aweme.base.activity.AmeSSActivity
import androidx.fragment.app.FragmentTransaction
import kotlinx.android.synthetic.main.activity_carplay_container.*

class CarPlayChallengeDetailActivity : AmeSSActivity() {

    // This is the redirect handed to each PatchProxy.proxy call in this class. @JvmField exposes
    // it as a plain static field.
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    // These are filled from intent extras in initView. Until then they stay null, and clickReason
    // stays 0.
    var challengeFrom: String? = null
    var challengeId: String? = null
    var awemeId: String? = null
    var enterpriseChallengeUid: String? = null
    var clickReason: Int = 0
    var challengeName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // When the proxy reports the call as supported, super.onCreate, the layout and initView
        // are all skipped.
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 129470).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_carplay_container)
        initView()
    }


    override fun finish() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 129473).isSupported) {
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
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 129474)
        if (result.isSupported) {
            return result.result as Analysis?
        }
        // The return inside let leaves getAnalysis directly. An id of "12345" gives ext value
        // 12345, while a null or non-numeric id such as "abc" falls through to null.
        challengeId?.let { it.toLongOrNull()?.let { id ->
            return Analysis().setLabelName("challenge").setExt_value(id)
        } }
        return null
    }

    private fun initView() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 129471).isSupported) {
            return
        }
        btn_car_play_setting_back.setOnClickListener(ChallengeCloseListener(
            this
        ))
        // Extras are read only when the intent is non-null; otherwise every field keeps its
        // default.
        intent?.run {
            challengeId = getStringExtra("id")
            challengeName = getStringExtra("challenge_name")
            getBooleanExtra("extra_challenge_is_hashtag", false)
            awemeId = getStringExtra("aweme_id")
            challengeFrom = getStringExtra("extra_challenge_from")
            enterpriseChallengeUid = getStringExtra("extra_enterprise_challenge_uid")
            clickReason = getIntExtra("click_reason", 0)
        }

        // The empty-id check must run after the extras are read. The return keeps the fragment
        // from being built without an id.
        if (challengeId.isNullOrEmpty()) {
            finish()
            return
        }
        val currentFragmentTag = "challenge_detail_fragment_tag"
        // Reusing a fragment already registered under the tag, for example after recreation,
        // avoids adding a second copy.
        var detailFragment: Fragment? =
            supportFragmentManager.findFragmentByTag(currentFragmentTag)
        if (detailFragment == null) {
            // The !! cannot throw here, because the check above already returned on a null id.
            detailFragment = ChallengeDetailFragment.newInstance(
                challengeId!!, awemeId,
                challengeFrom, clickReason
            )
        }
        detailFragment.userVisibleHint = true

        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        // The tag passed here is what findFragmentByTag looks up on the next creation.
        transaction.replace(R.id.fl_car_play_setting_container, detailFragment, currentFragmentTag)
        transaction.commit()
    }

    override fun onStop() {
        // This check uses EnterTransitionLancet's redirect, not this class's own. When it reports
        // the call as supported, even super.onStop is skipped.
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
