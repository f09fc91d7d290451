/*
 * Shows a user's profile screen chosen by the launching intent's extras and closes at once when it
 * has no user identifier. onCreate sets the layout and calls processExtras, which stores the
 * extras before showUserProfileFragment reads uid and secUid to pick a fragment. The profile is
 * the own home fragment when uid matches the current user, and another user's profile otherwise.
 * Finishing while this is the task's root opens the carplay main route, and getAnalysis tags the
 * screen with the uid when it is numeric.
 */
package com.ss.android.ugc.aweme.carplay.profile

import android.os.Bundle
import androidx.fragment.app.Fragment
import appnav.ActivityTracker
import app.link.uri.RouterHub
import app.teen.mode.TeenTabs
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.bytedance.sysoptimizer.EnterTransitionLancet
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.analysis.Analysis
import com.ss.android.ugc.aweme.base.activity.AmeSSActivity
import com.ss.android.ugc.aweme.profile.api.UserManager

class CarPlayUserProfileActivity : AmeSSActivity() {
    /**
     * Filled from intent extras in processExtras; only uid and secUid decide which profile is
     * shown.
     */
    var uid: String? = null
    var type: String? = null
    var videoId: String? = null
    var profileFrom: String? = null
    var secUid: String? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun finish() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 130039).isSupported) {
            return
        }
        // The route is opened only when this is the task's root, so closing the last screen of the
        // task still leads to the carplay main page.
        super.finish()
        if (isTaskRoot) {
            RouterHub.getRouter().open(this, "aweme://main/carplay/")
        }
    }

    override fun getAnalysis(): Analysis? {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 130040)
        if (result.isSupported) {
            return result.result as Analysis?
        }
        // The uid must parse as a Long, e.g. "123" gives ext value 123; a missing or non-numeric
        // uid such as "abc" gives null.
        uid?.let {
            it.toLongOrNull()?.let { longUid ->
                return Analysis()
                    .setLabelName("others_homepage")
                    .setExt_value(longUid)
            }
        }
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf(savedInstanceState),
                this,
                changeQuickRedirect,
                false,
                130035
            ).isSupported
        ) {
            return
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_carplay_user_profile)
        processExtras()
    }

    private fun processExtras() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 130036).isSupported) {
            return
        }
        val intent = intent
        uid = intent.getStringExtra("uid")
        type = intent.getStringExtra("type")
        videoId = intent.getStringExtra("video_id")
        profileFrom = intent.getStringExtra("profile_from")
        secUid = intent.getStringExtra("sec_uid")
        // Without any user identifier there is nothing to show.
        if (uid.isNullOrEmpty() && secUid.isNullOrEmpty()) {
            finish()
            // If this is the task root, finish() above has already opened the main route, so this
            // branch only covers the case that is not the root and still needs the route when
            // ActivityTracker asks for it.
            val needFinishTop = ActivityTracker.needFinishTop()
            if (needFinishTop && !isTaskRoot) {
                RouterHub.getRouter().open(this, "aweme://main/carplay/")
            }
            return
        }
        showUserProfileFragment()
    }

    private fun showUserProfileFragment() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 130038).isSupported) {
            return
        }
        val fragmentManager = supportFragmentManager
        // A fragment already registered under this tag is reused instead of creating a new one.
        var fragment: Fragment? =
            fragmentManager.findFragmentByTag("USER_PROFILE")
        if (fragment == null) {
            val curUserId = UserManager.inst().curUserId
            // A null uid, as when only secUid is given, never matches a non-null current id, so
            // the other-user profile is used.
            fragment = if (curUserId.equals(uid)) {
                TeenTabs.getHomeFragment()
            } else {
                TeenTabs.getUserProfileFragment(uid, secUid)
            }
        }
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.fragment_container, fragment, "USER_PROFILE")
        transaction.commit()
    }

    override fun onStop() {
        if (PatchProxy.proxy(arrayOf(), this, EnterTransitionLancet.changeQuickRedirect, false, 117917).isSupported) {
            return
        }
        super.onStop()
        // Flush pending pre-draw callbacks once the activity is stopped.
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            // Any Throwable from the pre-draw listeners is swallowed so that onStop still
            // completes.
            try {
                window.decorView.viewTreeObserver.dispatchOnPreDraw()
            } catch (e: Throwable) {
            }
        }
    }
}
