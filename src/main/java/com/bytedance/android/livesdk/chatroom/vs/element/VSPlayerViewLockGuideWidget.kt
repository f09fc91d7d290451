/*
 * Shows a lock guide: a pop bubble over a player lock icon. It fades in when the data center posts
 * a try-show command and is hidden when the player view reports itself visible. onCreate loads the
 * icon, hides the content and listens for the command, and onResume subscribes to the player
 * view's visibility stream. showPopIfAllowed and dismissGuideInternal share the popShowing flag
 * and the two disposables. Dismissing stores false in the setting that showPopIfAllowed checks, so
 * later commands stop showing the guide. Each method first asks PatchProxy whether a Robust patch
 * takes the call, and returns early if so.
 */
package com.bytedance.android.livesdk.chatroom.vs.element

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import androidx.lifecycle.Observer
import app.core.ServiceLocator
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityInvisible
import app.live.feed.empty.LockGuideShowAnimator
import app.logging.LogUtils
import app.prefs.LiveSettingKeys2
import com.bytedance.android.live.core.tetris.widgets.LiveWidget
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSPlayerService
import com.bytedance.android.uicomponent.popover.PopLayout
import com.bytedance.android.uicomponent.popover.PopTextView
import com.bytedance.ies.sdk.widgets.KVData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class VSPlayerViewLockGuideWidget : LiveWidget() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Looked up from contentView on first access and cached after that. When the patch proxy
     * supports the call, its result replaces the lookup.
     */
    val popLayout by lazy {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 48883)
        if (result.isSupported) {
            return@lazy result.result as PopLayout
        }
        contentView.findViewById<PopLayout>(R.id.garvinia_vs_player_lock_pop)
    }

    val popTextView by lazy {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 48884)
        if (result.isSupported) {
            return@lazy result.result as PopTextView
        }
        contentView.findViewById<PopTextView>(R.id.garvinia_vs_player_lock_pop_text)
    }

    /**
     * Both are disposed before each show, and again on dismissal, where isDisposed is checked
     * first.
     */
    var showDisposable: Disposable? = null
    var hideDisposable: Disposable? = null
    private var playerViewVisibleDisposable: Disposable? = null

    /**
     * Guards against overlapping shows. It is set true when the fade-in starts and false on
     * dismissal.
     */
    private var popShowing = false
    /**
     * The hashCode in the tag tells apart the log lines of separate widget instances.
     */
    private val logTag: String = "VSPlayerViewLockGuideWidget[${hashCode()}]"

    override fun getLayoutId(): Int {
        return R.layout.garvinia_vs_widget_view_lock_guide
    }

    override fun onCreate() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 48893).isSupported) {
            return
        }
        super.onCreate()
        contentView.findViewById<HSImageView?>(R.id.garvinia_iv_player_lock)?.let {
            it.setActualImageResource(R.drawable.garvinia_player_lock)
        }
        // Starts invisible, which keeps its layout space, until a show is triggered.
        contentView?.setVisibilityInvisible()
        // Every post to this key triggers a show attempt. The posted value itself is ignored.
        dataCenter.observe("cmd_try_show_lock_view_guide_pop", object : Observer<KVData> {
            private var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun onChanged(value: KVData?) {
                if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 48881).isSupported) {
                    return
                }
                LogUtils.warn(logTag, "receive tryShow pop message")
                showPopIfAllowed()
            }
        })
    }

    override fun onResume() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 48898).isSupported) {
            return
        }
        super.onResume()
        // Disposing the old subscription first keeps repeated resumes from stacking observers.
        playerViewVisibleDisposable?.dispose()
        // If the service, the control service or the params are null, no visibility subscription
        // is made.
        ServiceLocator.getService(IVSPlayerService::class.java)
            ?.provideVSPlayerViewControlService(dataCenter)
            ?.getWidgetParams()
            ?.let {
                playerViewVisibleDisposable = it.playerViewVisible.asObservable()
                    .subscribe(object : Consumer<Any> {
                        private var changeQuickRedirect: ChangeQuickRedirect? = null

                        override fun accept(t: Any?) {
                            if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 48882).isSupported) {
                                return
                            }
                            // The cast throws if the stream emits a non-Boolean. A true emission
                            // while showing dismisses the guide, and false is ignored.
                            if (t as Boolean && popShowing) {
                                dismissGuideInternal()
                            }
                        }
                    })
            }
    }

    override fun onDestroy() {
        // Only the visibility subscription is released here. The show and hide disposables are
        // left untouched.
        playerViewVisibleDisposable?.dispose()
        super.onDestroy()
    }

    private fun showPopIfAllowed() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 48899).isSupported) {
            return
        }
        if (popShowing) {
            LogUtils.error(logTag, "is showing ,skip")
            return
        }
        // A false setting, for example one stored by an earlier dismissal, stops the show before
        // any state changes.
        val canShow: Boolean = LiveSettingKeys2.VS_PLAYER_VIEW_LOCK_POP_CAN_SHOW.value
        if (!canShow) {
            return
        }
        // Set before the animation starts, so a second command that arrives during the 300 ms fade
        // is skipped.
        popShowing = true
        hideDisposable?.dispose()
        showDisposable?.dispose()
        // Fades contentView's alpha from 0 to 1 over 300 ms. The listener is given this widget.
        val animator = ObjectAnimator.ofFloat(contentView, "alpha", 0f, 1f)
        animator.addListener(LockGuideShowAnimator(this))
        animator.setDuration(300L)
        animator.start()
    }

    fun dismissGuideInternal() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 48891).isSupported) {
            return
        }
        popShowing = false
        // Both views go to gone rather than invisible, so they stop taking layout space.
        popLayout.setVisibilityGone()
        contentView.setVisibilityGone()

        showDisposable?.run {
            if (!isDisposed) {
                dispose()
            }
        }
        hideDisposable?.run {
            if (!isDisposed) {
                dispose()
            }
        }

        // Persists false, so showPopIfAllowed refuses later shows while the setting stays false.
        LiveSettingKeys2.VS_PLAYER_VIEW_LOCK_POP_CAN_SHOW.setValue(false)
    }

    fun animatePop(show: Boolean) {
        // The Boolean is passed to the patch proxy as a byte: 1 for true and 0 for false.
        if (PatchProxy.proxy(arrayOf<Any?>((if (show) 1 else 0).toByte()), this, changeQuickRedirect, false, 48890).isSupported) {
            return
        }
        val popLayout = popLayout
        val popAnimationRunnable = PopAnimationRunnable(popLayout, show, AnimatorSet())
        // Posting runs the animation later from popLayout's message queue rather than at once.
        // Each call builds a fresh AnimatorSet.
        popLayout.post(popAnimationRunnable)
    }
}
