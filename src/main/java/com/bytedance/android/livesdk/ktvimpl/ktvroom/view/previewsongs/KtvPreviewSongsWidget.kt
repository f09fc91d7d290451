/*
 * Shows a card of preview songs in a vertical list that does not scroll, and controls when that
 * card is visible. onCreate builds the list and adapter first, then subscribes handlers built with
 * this widget to four streams: preview refreshes, download progress, the challenge rank flag and
 * the widget service's needDelayToShow flag. showPending holds the latest visibility the preview
 * asked for. Panels opened over the card hide it without touching showPending, so resumeIfPending
 * can bring the card back once they close. Showing animates only from a non-visible state, and
 * destroying the widget stops the preview player.
 */
package com.bytedance.android.livesdk.ktvimpl.ktvroom.view.previewsongs

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import androidx.recyclerview.widget.RecyclerView
import app.common.util.ScreenUtils2
import app.atmosphere.consumers.KtvPreviewController
import g.a.a.a.l2.f.d.preview.ChallengeRankShownFunction
import g.a.a.a.l2.f.d.preview.DownloadProgressFunction
import g.a.a.a.l2.f.d.preview.FeedBackPanelShownFunction
import g.a.a.a.l2.f.d.preview.FunctionConsumer
import g.a.a.a.l2.f.d.preview.PreviewSongsAdapter
import g.a.a.a.l2.f.d.preview.RefreshEventHandler
import app.ktv.conflict.KtvComponent
import ktv.viewmodel.KtvViewModel
import com.bytedance.android.live.core.tetris.widgets.LiveWidget
import com.bytedance.android.livesdk.chatroom.ui.SSLinearLayoutManager
import com.bytedance.android.livesdk.ktvimpl.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class KtvPreviewSongsWidget : LiveWidget() {
    lateinit var previewSongsListView: RecyclerView
    @JvmField
    var adapter: PreviewSongsAdapter? = null
    @JvmField
    var showPending: Boolean = false

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Returns null when the KtvViewModel instance or its previewViewModel value is missing, so
     * every caller must use safe calls.
     */
    fun getPreviewSongsViewModel(): KtvPreviewController? {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 78787)
        if (result.isSupported) {
            return result.result as KtvPreviewController?
        }
        return KtvViewModel.getInstance()?.previewViewModel?.value ?: null
    }


    override fun getLayoutId(): Int {
        return R.layout.garvinia_ktv_preview_songs_card_widget
    }

    override fun onCreate() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 78782).isSupported) {
            return
        }
        super.onCreate()
        initViews()
        // initViews runs first so that the lateinit list view and the adapter exist before any
        // subscription can deliver a value.
        setupViewModel()
    }

    private fun initViews() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 78779).isSupported) {
            return
        }
        // The card starts hidden and only appears through showContentWithAnimation.
        contentView.visibility = View.GONE
        previewSongsListView = findViewById(R.id.preview_songs_container) as RecyclerView
        // Vertical scrolling is turned off, so drags do not move the rows inside the card.
        previewSongsListView.layoutManager = object : SSLinearLayoutManager(context, RecyclerView.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        adapter = PreviewSongsAdapter()
        previewSongsListView.adapter = adapter
    }

    private fun setupViewModel() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 78783).isSupported) {
            return
        }
        // Each chain is null-safe, so a missing view model or stream skips only that one
        // subscription, and each subscription goes through autoDispose() for this widget.
        getPreviewSongsViewModel()?.refreshView?.onEvent()
            ?.`as`(autoDispose())
            ?.subscribe(FunctionConsumer(RefreshEventHandler(this) as (Any?) -> Unit))
        KtvViewModel.getInstance()?.downloadProcess?.onEvent()
            ?.`as`(autoDispose())
            ?.subscribe(FunctionConsumer(DownloadProgressFunction(this) as (Any?) -> Unit))
        KtvViewModel.getInstance()?.isKtvChallengeRankShowing?.asObservable()
            ?.`as`(autoDispose())
            ?.subscribe(FunctionConsumer(ChallengeRankShownFunction(this) as (Any?) -> Unit))
        (KtvComponent.getInstance()?.widgetService?.value)?.needDelayToShow?.asObservable()
            ?.`as`(autoDispose())
            ?.subscribe(FunctionConsumer(FeedBackPanelShownFunction(this) as (Any?) -> Unit))
    }

    /**
     * Events of the preview controller: a loaded batch replaces the rows; the preview player's
     * start or end shows or hides the card, and showPending keeps the wish to show it so a panel
     * that covered the card can give it back; a reset (songs were ordered) takes the card away.
     */
    fun onRefreshEvent(event: KtvPreviewController.PreviewEvent) {
        // SongsLoaded and PreviewVisibility are matched by type, while PreviewReset is a single
        // object matched by equality.
        when (event) {
            is KtvPreviewController.PreviewEvent.SongsLoaded -> adapter?.updateItems(event.songList)
            is KtvPreviewController.PreviewEvent.PreviewVisibility -> {
                // Recorded before showing or hiding. For example, visible=true, then a panel hides
                // the card, then the panel closes and resumeIfPending shows it again. If
                // visible=false arrived while the panel was open, the card stays hidden after it
                // closes.
                showPending = event.isVisible
                if (event.isVisible) showContentWithAnimation() else hideContent()
            }
            KtvPreviewController.PreviewEvent.PreviewReset -> {
                showPending = false
                hideContent()
                // Also tells the widget service that the card is not shown, passing
                // "onRefreshEvent" as the caller tag.
                KtvComponent.getInstance()?.widgetService?.value?.setShowPreviewCard(false, "onRefreshEvent")
            }
        }
    }

    /** The challenge rank or feedback panel opened over the card: the card steps aside. */
    fun onOtherPanelShown() {
        // showPending is left unchanged, so the card's wish to show survives the panel.
        hideContent()
    }

    /** That panel closed: the card comes back if it was meant to show. */
    fun onOtherPanelHidden() {
        resumeIfPending()
    }

      fun hideContent() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 78784).isSupported) {
            return
        }
        // GONE hides the card at once, with no exit animation, and frees its layout space.
        contentView.visibility = View.GONE
    }

      fun showContentWithAnimation() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 78792).isSupported) {
            return
        }
        // The guard stops repeated show events from restarting the entrance animation.
        if (contentView.visibility != View.VISIBLE) {
            contentView.visibility = View.VISIBLE
            val alphaAnimation = AlphaAnimation(0f, 1f)
            // toLong truncates the values: the fade lasts 271 ms and starts 250 ms in, so it ends
            // at 521 ms, together with the 521 ms slide.
            alphaAnimation.duration = 271.25.toLong()
            alphaAnimation.startOffset = 250.0.toLong()
            // The card slides up from 140 dp below its final place to offset 0.
            val translateAnimation = TranslateAnimation(0f, 0f, ScreenUtils2.dpToPxInt(140f).toFloat(), 0f)
            translateAnimation.duration = 521.25.toLong()

            // Passing false lets each child animation keep its own interpolator.
            val showAnim = AnimationSet(false)
            showAnim.addAnimation(alphaAnimation)
            showAnim.addAnimation(translateAnimation)
            contentView.startAnimation(showAnim)
        }
    }

      fun resumeIfPending() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 78785).isSupported) {
            return
        }
        if (showPending) {
            showContentWithAnimation()
        }
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 78790).isSupported) {
            return
        }
        // The preview player is stopped before the base widget is torn down.
        getPreviewSongsViewModel()?.stopPlayer()
        super.onDestroy()
    }
}
