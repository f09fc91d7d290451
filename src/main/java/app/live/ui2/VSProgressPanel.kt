/*
 * Builds and owns a playback progress overlay inside a given parent view. Construction inflates
 * the layout from the activity's view pool and inserts it as the parent's first child. It also
 * makes the seek bar display-only, subscribes consumers and binders to the ProgressServiceContext
 * streams, and hides the overlay. Every subscription goes into one CompositeDisposable, which
 * release disposes before taking the root out of the parent. Child views are looked up lazily from
 * the root, so they can only be read after initView has set it.
 */
package app.live.ui2

import android.animation.Animator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.util.setVisibilityGone
import app.common.util.binding.LiveDataBinder
import app.toolbar.registry.ProgressServiceContext
import app.viewpool.ViewPoolManager
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.vs.player.seekbar.VSSeekBar
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class VSProgressPanel(private val context: Context, private val mVSProgressContext: ProgressServiceContext, private val parent: ViewGroup) {
    /**
     * Each lazy lookup runs findView once on first access and caches the view it returns.
     */
    private val centerView by lazy { findView<ConstraintLayout>(R.id.center_view) }
    internal val curTimeView by lazy { findView<TextView>(R.id.tv_cur_time) }
    internal val totalTimeView by lazy { findView<TextView>(R.id.tv_total_time) }
    /**
     * With LazyThreadSafetyMode.NONE there is no locking, so this lookup is only sound on a single
     * thread.
     */
    internal val hotLabel by lazy(LazyThreadSafetyMode.NONE) { findView<ImageView>(R.id.hot_label) }
    private val seekBarView by lazy { findView<VSSeekBar>(R.id.portrait_thumb_process) }
    internal val titleView by lazy { findView<TextView>(R.id.thumb_title) }
    internal var fadeInAnimator: Animator? = null
    internal var fadeOutAnimator: Animator? = null
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * The default is the four-letter text "null", not a null reference.
     */
    internal var placeholderText: String = "null"
    /**
     * Set only in initView; if a patch intercepts initView, this stays unset and any access
     * throws.
     */
    private lateinit var mRootView: View
    val rootView: View
        get() = mRootView

    init {
        initView()
    }

    private fun initView() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 87422).isSupported) {
            return
        }
        // The context must be an AppCompatActivity, or this cast throws ClassCastException.
        mRootView = ViewPoolManager.getViewPool(context as AppCompatActivity)
                .inflate2(R.layout.garvinia_live_thumb_process_portrait_view)
        // Index 0 places the overlay below the parent's other children in drawing order.
        parent.addView(mRootView, 0)
        getSeekBar()?.let {
            // With the thumb hidden and touch disabled, the seek bar only displays progress.
            it.thumbShow = false
            it.touchAble = false
        }
        // Each change to the displayed time is sent to PlaybackTimeConsumer, which updates the
        // label and seek bar.
        val disposableCurrentTime = mVSProgressContext.currentDisplayTime.onValueChanged().subscribe(PlaybackTimeConsumer(mVSProgressContext, this))
        addDisposable(disposableCurrentTime)
        // Total time feeds both a binder and a consumer. Each returned disposable is tracked, so
        // release stops all of them.
        addDisposable(LiveDataBinder.bind(mVSProgressContext.totalTime, DurationBinder(this)))
        addDisposable(mVSProgressContext.totalTime.onValueChanged().subscribe(DurationConsumer(this)))
        addDisposable(LiveDataBinder.bind(mVSProgressContext.thumbTitle, TitleTextChangeHandler(mVSProgressContext, this)))
        // The overlay starts hidden until something makes it visible.
        hideView()
    }

    // Looks up a child of the inflated root view
    private fun <T : View> findView(id: Int): T {
        val result = PatchProxy.proxy(arrayOf<Any>(id), this, changeQuickRedirect, false, 87421)
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as T
        }
        return mRootView.findViewById(id)
    }

    internal fun addDisposable(disposable: Disposable): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(disposable), this, changeQuickRedirect, false, 87425)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Once the composite has been disposed, add returns false and disposes the incoming
        // disposable immediately.
        return disposables.add(disposable)
    }

    fun hideView() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 87436).isSupported) {
            return
        }
        // Gone also takes the overlay out of layout, not only out of view.
        mRootView.setVisibilityGone()
    }

    fun release() {
        // Disposing first stops any further updates from reaching the views before they are
        // detached.
        disposables.dispose()
        parent.removeView(mRootView)
    }

    internal fun getSeekBar(): VSSeekBar? {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 87439)
        // A patch may supply the result; otherwise the lazily cached seek bar is returned.
        return if (result.isSupported) result.result as VSSeekBar? else seekBarView
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
