/*
 * Hosts one settings or content screen inside a single container. onCreate reads the integer extra
 * "from_type", sets the header from it, picks the matching fragment and places it in the container
 * layout. The chosen fragment is kept in a field so that back presses can be offered to it first.
 * Views are looked up once and reused through a per-activity map. Every method first offers the
 * call to PatchProxy and returns early when it reports the call as supported.
 */
package com.ss.android.ugc.aweme.carplay.setting.view

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.bytedance.sysoptimizer.EnterTransitionLancet
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.AwemeApplication
import com.ss.android.ugc.aweme.base.activity.AmeSSActivity
import feed.homepage.challenge.ChallengeDetailEvent
import carplay.challenge.ChallengeDetailFragment
import app.config.fragment.BackHandler
import app.core.main.feature.module.carplay.setting.helper.title.CarplayTitleProvider
import app.carplay.setting.ui.AboutFragment
import app.carplay.setting.ui.AccountSafetyFragment
import app.carplay.setting.ui.CarplayGeneralSettingFragment
import app.carplay.setting.ui.CertificationFragment
import app.carplay.setting.ui.CommunityRegulationFragment
import app.carplay.setting.ui.FlowStatisticFragment
import app.carplay.setting.ui.PrivacyPolicyFragment
import app.carplay.setting.ui.ProtocolBackListener
import app.carplay.setting.ui.UserProtocolFragment

class CarplayContainerActivity : AmeSSActivity() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * 待展示的 fragment
     */
    private lateinit var fragment: Fragment

    // 缓存已查找的 View
    private var cachedViews: HashMap<Int, View?>? = null

    override fun onBackPressed() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 130800).isSupported) {
            return
        }
        // A BackHandler fragment returns true from onBackPressed when it has consumed the press,
        // and the activity then does nothing. Any other fragment, or a false return, falls through
        // to the superclass back handling.
        val f = fragment
        if (if (f is BackHandler) !f.onBackPressed() else true) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 130797).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_carplay_container)

        // A missing extra yields 0, and 0 matches no branch in initFragment.
        val fromType = intent.getIntExtra("from_type", 0)

        // Both steps must run before the transaction below, because that transaction reads the
        // fragment chosen by initFragment.
        initTitle(fromType)
        initFragment(fromType)

        // replace swaps out whatever is already in the container instead of stacking on it, and no
        // back-stack entry is recorded.
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 130795).isSupported) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_car_play_setting_container, fragment)
                .commit()
        }
    }

    override fun onStop() {
        // super.onStop runs only when PatchProxy does not take the call. Afterwards a pre-draw
        // pass is forced on the decor view whenever EnterTransitionCrashOptimizer has a context,
        // and any Throwable from that pass is swallowed so it cannot propagate out of onStop.
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, EnterTransitionLancet.changeQuickRedirect, false, 117917).isSupported) {
            super.onStop()
            // 停止时手动派发 pre-draw 回调
            if (EnterTransitionCrashOptimizer.getContext() != null) {
                try {
                    window.decorView.viewTreeObserver.dispatchOnPreDraw()
                } catch (e: Throwable) {
                }
            }
        }
    }

    /**
     * 初始化标题
     */
    private fun initTitle(fromType: Int) {
        if (PatchProxy.proxy(arrayOf(fromType), this, changeQuickRedirect, false, 130798).isSupported) {
            return
        }

        // The layout must contain these ids, since !! turns a missing view into a
        // NullPointerException.
        this.findCachedView<FrameLayout>(R.id.btn_car_play_setting_back)!!
            .setOnClickListener(ProtocolBackListener(this))

        // The title bar shows only in vertical layout; otherwise GONE also releases the space it
        // would take.
        if (AwemeApplication.isVertical()) {
            this.findCachedView<FrameLayout>(R.id.fl_car_play_setting_bar)!!.setVisibility(View.VISIBLE)
        } else {
            this.findCachedView<FrameLayout>(R.id.fl_car_play_setting_bar)!!.setVisibility(View.GONE)
        }

        val tile = CarplayTitleProvider.getTitle(fromType, this)

        this.findCachedView<DmtTextView>(R.id.tv_car_play_container_title)!!.let {
            (it as TextView).text = tile
        }
    }

    /**
     * 初始化 fragment
     */
    private fun initFragment(fromType: Int) {
        if (PatchProxy.proxy(arrayOf(fromType), this, changeQuickRedirect, false, 130801).isSupported) {
            return
        }

        // Only the listed codes assign fragment; 7, 9 and any other value leave it unassigned
        // before onCreate's transaction reads it.
        when(fromType) {
            1 -> { fragment = AccountSafetyFragment() }
            2 -> { fragment = CarplayGeneralSettingFragment() }
            3 -> { fragment = CommunityRegulationFragment() }
            4 -> { fragment = UserProtocolFragment() }
            5 -> { fragment = PrivacyPolicyFragment() }
            6 -> { fragment = AboutFragment() }
            8 -> { fragment = FlowStatisticFragment() }
            11 -> { fragment = CertificationFragment() }
            10 -> {
                // For code 10 the event comes from the extra whose key is the string "10", and its
                // four fields are passed to the fragment's factory.
                val event = intent.getSerializableExtra(10.toString()) as ChallengeDetailEvent
                fragment = ChallengeDetailFragment.newInstance(event.challengeId, event.awemeId, event.from, event.clickReason)
            }
        }
    }

    fun <T : View> findCachedView(resId: Int): T? {
        // A patch may return the view directly, bypassing the cache.
        val result = PatchProxy.proxy(arrayOf(Integer.valueOf(resId)), this, changeQuickRedirect, false, 130799)
        if (result.isSupported) {
            return result.result as T
        }

        // The map is created lazily on the first lookup.
        if (cachedViews == null) {
            cachedViews = HashMap()
        }
        var cacheView = cachedViews?.get(resId)
        // A null hit, whether never looked up or looked up and not found, calls findViewById
        // again, so an id absent from the layout is searched on every call. Example: the first
        // call for the back button stores it, and later calls return the stored view.
        if (cacheView == null) {
            cacheView = findViewById<T>(resId)
            cachedViews?.put(resId, cacheView)
        }
        // The generic cast is unchecked, so the caller's type parameter is not verified here.
        return cacheView as T
    }

}
