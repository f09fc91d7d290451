/*
 * Shows the car settings menu. onCreate computes and displays the cache size, wires each setting
 * row to its own listener, registers a stay-time observer and hands an InteractCallback to the
 * main-thread executor. The static helpers build the clean-cache and logout confirmation dialogs
 * for a given activity instance, and the logout dialog is kept in logoutDialog and reused. As an
 * AccountRefreshListener, the activity handles one account-refresh result, unregisters itself, and
 * then either shows an error toast or runs the logout follow-up on UserManager. Views are fetched
 * once through a per-activity map, and every method first lets PatchProxy take the call.
 */
package com.ss.android.ugc.aweme.carplay.setting.view

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.bytedance.common.utility.Logger
import com.bytedance.common.utility.StringUtils
import com.bytedance.common.utility.UIUtils
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.bytedance.sysoptimizer.EnterTransitionLancet
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.common.util.NetworkUtils
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.activity.AmeSSActivity
import com.ss.android.ugc.aweme.profile.api.UserManager
import com.ss.android.ugc.aweme.search.ui.AnalysisStayTimeActivityComponent
import com.ss.android.ugc.aweme.setting.SettingItem
import app.ui.dialog.AlertDialogBuilder
import app.executor.MainThreadExecutor
import app.session2.AccountListeners
import app.session2.AccountRefreshListener
import app.ads.flavor.PlatformFlavor
import pagestats.PageTracker
import appnav.CacheDirs
import appnav.CacheSizeFormatter
import app.core.main.feature.module.carplay.setting.ui.CancelClickListener
import app.carplay.setting.ui.CarplayContainerEntry3
import app.carplay.setting.ui.CarplayContainerEntry4
import app.carplay.setting.ui.CarplayContainerEntry5
import app.carplay.setting.ui.CarplayContainerEntry6
import app.core.main.feature.module.carplay.setting.ui.ConfirmClickListener
import app.core.main.feature.module.carplay.setting.ui.DismissDialogListener
import app.carplay.setting.ui.DismissDialogListener2
import app.core.main.feature.module.carplay.setting.ui.ImagePickerPresenter
import app.core.main.feature.module.carplay.setting.ui.InteractCallback
import app.carplay.setting.ui.LogoutConfirmListener
import app.carplay.setting.ui.OpenCarplayTypeOneListener
import app.carplay.setting.ui.OpenCarplayTypeTwoListener
import app.carplay.setting.ui.OpenSettingsListener
import app.carplay.setting.ui.SettingBackListener

class CarplaySettingActivity : AmeSSActivity(), AccountRefreshListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * 显示清除缓存
         */
        @JvmStatic
        fun showCleanCacheDialog(activity: CarplaySettingActivity) {
            // There are two guards: one on this static entry point and one on the instance-level
            // work. If either is supported, the dialog is skipped.
            if (PatchProxy.proxy(arrayOf(activity), null, changeQuickRedirect, true, 130830).isSupported) {
                return
            }

            if (!PatchProxy.proxy(arrayOfNulls<Any>(0), activity, changeQuickRedirect, false, 130829).isSupported) {
                try {
                    // Cancel dismisses through DismissDialogListener, and confirm is handled by an
                    // ImagePickerPresenter bound to this activity. Any exception while building or
                    // showing is printed, and no dialog appears.
                    AlertDialogBuilder(activity).apply {
                        themeResId = android.R.style.Theme_Material_Dialog
                        setNegativeButton(R.string.cancel, DismissDialogListener.INSTANCE)
                        setPositiveButton(R.string.clear_cache_confirm, ImagePickerPresenter(activity))
                        setMessage(R.string.clean_cache_ask)
                    }.build().show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * 显示登出的弹窗
         */
        @JvmStatic
        fun showLogoutDialog(activity : CarplaySettingActivity) {
            if (PatchProxy.proxy(arrayOf(activity), null, changeQuickRedirect, true, 130824).isSupported) {
                return
            }

            var dialog: Dialog? = null
            if (!PatchProxy.proxy(arrayOfNulls<Any>(0), activity, changeQuickRedirect, false, 130822).isSupported) {
                // Without a network only a toast appears, and no dialog is built or reused.
                if (!NetworkUtils.isNetworkAvailable(activity)) {
                    UIUtils.displayToast(activity, R.string.network_unavailable)
                } else {
                    if (!PatchProxy.proxy(arrayOfNulls<Any>(0), activity, changeQuickRedirect, false, 130819).isSupported
                            && activity.isActive) {
                        // The first call builds, shows and stores the dialog, and later calls
                        // reuse the stored one.
                        if (activity.logoutDialog == null) {
                            AlertDialogBuilder(activity).setTitle(R.string.confirm_logout).apply {
                                themeResId = android.R.style.Theme_Material_Dialog
                                setNegativeButton(R.string.cancel, DismissDialogListener2.INSTANCE)
                                setPositiveButton(R.string.button_ok, LogoutConfirmListener(activity))
                            }.build().show().apply {
                                activity.logoutDialog = this
                            }
                        } else {
                            // dialog is assigned only when the stored dialog is not showing. A
                            // second tap while it is open therefore leaves dialog null, and the
                            // show below does nothing.
                            if (activity.logoutDialog?.isShowing == false) {
                                dialog = activity.logoutDialog
                            }
                            // 展示 dialog
                            dialog?.show()
                        }
                    }
                }
            }
        }
    }


    /**
     * Formatted size of the two cache directories, filled by initData.
     */
    private var cacheSize: String? = null
    /**
     * Set by showLogoutDialog the first time it builds the dialog, then reused.
     */
    var logoutDialog: Dialog? = null

    // 缓存已查找的 View
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Declared before stayTimeComponent so that it is already assigned when that initializer
     * copies it. Kotlin runs property initializers in declaration order, so moving this line below
     * would give the component null.
     */
    private val pageName: String = "homepage_setting"

    /**
     * Added as a lifecycle observer in onCreate. It and onResume's page-view report share the same
     * page name.
     */
    private var stayTimeComponent = AnalysisStayTimeActivityComponent().apply {
        this.pageName = this@CarplaySettingActivity.pageName
    }

    override fun onAccountRefresh(success: Boolean, type: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (success) 1 else 0).toByte(), Integer.valueOf(type)), this, changeQuickRedirect, false, 130827).isSupported) {
            return
        }

        // The listener is removed first on both outcomes, so each registration is handled at most
        // once.
        AccountListeners.getInstance().removeListener(this)
        if (!success) {
            if (this.isViewValid) {
                // type is passed straight to displayToast as the message, and the toast is skipped
                // once the view is no longer valid.
                UIUtils.displayToast(this, type)
            }
            return
        }
        // On success, monitorLogout runs before postLogoutOperation.
        UserManager.inst().monitorLogout(null, null)
        UserManager.inst().postLogoutOperation()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 130821).isSupported) {
            return
        }

        super.onCreate(savedInstanceState)
        // The layout must be set before initData and initView, since both look up views in it.
        // initData runs first and fills the clean-cache row's size text.
        setContentView(R.layout.activity_carplay_setting)
        lifecycle.addObserver(stayTimeComponent)
        initData()
        initView()
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 130826).isSupported) {
            MainThreadExecutor.execute(InteractCallback(this))
        }
    }

    override fun onResume() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 130828).isSupported) {
            return
        }
        super.onResume()
        // This runs on every resume, so coming back from a sub-screen reports another page view.
        PageTracker.reportPageView(pageName)
    }

    override fun onStop() {
        // Same stop handling as the container activity: super.onStop, then a forced pre-draw when
        // EnterTransitionCrashOptimizer has a context, with any Throwable swallowed.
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
     * 初始化 view
     */
    private fun initView() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 130825).isSupported) {
            return
        }

        // Each row gets its own listener built with this activity. Every id must exist in the
        // layout, or !! throws.
        findCachedView<FrameLayout>(R.id.btn_car_play_setting_back)!!.setOnClickListener(SettingBackListener(this))
        findCachedView<SettingItem>(R.id.si_car_play_account)!!.setOnSettingItemClickListener(OpenCarplayTypeOneListener(this))
        findCachedView<SettingItem>(R.id.si_car_play_general)!!.setOnSettingItemClickListener(OpenCarplayTypeTwoListener(this))
        findCachedView<SettingItem>(R.id.si_car_play_community_regulation)!!.setOnSettingItemClickListener(CarplayContainerEntry3(this))
        findCachedView<SettingItem>(R.id.si_car_play_user_protocal)!!.setOnSettingItemClickListener(CarplayContainerEntry4(this))
        findCachedView<SettingItem>(R.id.si_car_play_privacy)!!.setOnSettingItemClickListener(CarplayContainerEntry5(this))
        findCachedView<SettingItem>(R.id.si_car_play_about_us)!!.setOnSettingItemClickListener(CarplayContainerEntry6(this))
        findCachedView<SettingItem>(R.id.si_car_play_clean_cache)!!.setOnSettingItemClickListener(CancelClickListener(this))
        // In portrait the flow-statistic row is hidden and gets no listener; otherwise it stays
        // visible and clickable.
        if (PlatformFlavor.isPortrait()) {
            findCachedView<SettingItem>(R.id.si_car_play_flow_statistic)!!.setVisibility(View.GONE)
        } else {
            findCachedView<SettingItem>(R.id.si_car_play_flow_statistic)!!.setOnSettingItemClickListener(ConfirmClickListener(this))
        }
        findCachedView<SettingItem>(R.id.si_car_play_log_out)!!.setOnSettingItemClickListener(OpenSettingsListener(this))

    }

    /**
     * 初始化数据
     */
    private fun initData() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 130823).isSupported) {
            return
        }

        // If formatting throws, the trace is printed and cacheSize keeps its previous value, which
        // is null on the first run.
        try {
            cacheSize = CacheSizeFormatter.format(CacheDirs.getFirstDir(),
                    CacheDirs.getSecondDir())
        } catch (exception: Exception) {
            //处理异常
            exception.printStackTrace()
        }
        Logger.d("Kmt", cacheSize)

        // A null or empty size falls back to the literal "0.00MB". Example: if format throws on
        // first launch, cacheSize stays null, so the row reads 0.00MB.
        if (!StringUtils.isEmpty(cacheSize)) {
            findCachedView<SettingItem>(R.id.si_car_play_clean_cache)!!.setRightTxt(cacheSize)
        } else {
            findCachedView<SettingItem>(R.id.si_car_play_clean_cache)!!.setRightTxt("0.00MB")
        }
    }

    fun <T : View> findCachedView(resId: Int): T? {
        // A patch result returns the view directly and bypasses the cache.
        val result = PatchProxy.proxy(arrayOf(Integer.valueOf(resId)), this, changeQuickRedirect, false, 130831)
        if (result.isSupported) {
            return result.result as T
        }

        // The map is created on the first lookup.
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var cacheView = viewCache?.get(resId)
        // Null entries are searched again on each call, so a missing id costs a findViewById every
        // time. A view that was found is returned from the map on later calls.
        if (cacheView == null) {
            cacheView = findViewById<T>(resId)
            viewCache?.put(resId, cacheView)
        }
        // The generic cast is unchecked, so the requested type is not verified here.
        return cacheView as T
    }

}
