/*
 * Builds the bottom panel of a red packet rush screen. It inflates a layout, shows the skin's
 * bottom cover image and a description (either the coin count alone, or the coin count plus a
 * horizontal list), and wires the confirm and show-next buttons to the view model's subjects. Red
 * packet state and rush results arrive through two subscriptions made at construction. Each is
 * handled by a consumer object that receives this view and drives it through the companion's
 * static helpers. The show-next button's visibility is recomputed whenever either of its two flags
 * is assigned, and all subscriptions share one CompositeDisposable that is cleared on detach. Most
 * methods first call PatchProxy.proxy and, when the result isSupported, return early (with its
 * result) instead of running their own body.
 */
package app.redpacket.rush

import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.redpacket.image.ControllerListeners
import app.common.image.ImageLoader
import app.monitor.ErrorReporter
import app.common.util.createScaleAnimatorSet
import app.common.util.dpToPxInt
import app.ui.util.IntervalTimer
import app.common.util.rx.RxObservableWrapper
import app.common.util.rx.addTo
import app.common.util.rx.RxUtils
import app.rx.ext.RippleView
import app.redpacket.RedPacketDescription
import app.redpacket.RedPacketInfo
import app.redpacket.RedPacketStateMapper
import app.redpacket.getOptStyle
import app.state.rx.withLatest
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.profit.impl.R
import com.bytedance.common.utility.Logger
import com.facebook.drawee.backends.pipeline.Fresco
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

@SuppressLint("ViewConstructor")
class RedPacketBottomCover(private val viewModel: RedPacketRushViewModel, context: Context) : FrameLayout(context) {
    /**
     * Holds every subscription this view makes. It is cleared rather than disposed in
     * onDetachedFromWindow, so the container can still accept new subscriptions on a later attach.
     */
    private val disposables = CompositeDisposable()
    /**
     * Built from the packet info captured at construction; the second argument is true when the
     * view model reports that the user can't rush. Its tipStream and refreshEvents are consumed in
     * init.
     */
    internal val contentController = RedPacketRushController(viewModel.redPacket.state.info, !viewModel.canRush)
    internal val statusText: TextView
    internal val confirmButton: View
    private val captionText: TextView
    private val showNextButton: View
    private val swipeGuideArrow: HSImageView
    private val descriptionPresenter: DescriptionPresenter

    /**
     * Each assignment runs updateButtonVisibility, even when the value is unchanged. Code outside
     * the class sets it through applyCanShowRushResult.
     */
    private var canShowRushResult = false
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 29877).isSupported) {
                return
            }
            field = value
            updateButtonVisibility()
        }
    /**
     * Mirrors viewModel.hasMorePackets while the view is attached, and can also be written through
     * applyHasMorePackets. Each assignment recomputes the show-next button.
     */
    private var hasMorePackets = false
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 29870).isSupported) {
                return
            }
            field = value
            updateButtonVisibility()
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.garvinia_red_packet_bottom_cover_layout, this)

        statusText = findViewById(R.id.status_text)
        confirmButton = findViewById(R.id.confirm_button)
        // caption is looked up inside the confirm button, so the tip text from tipStream becomes
        // the button's label.
        captionText = confirmButton.findViewById(R.id.caption)
        showNextButton = findViewById(R.id.show_next_button)
        swipeGuideArrow = findViewById(R.id.swipe_guide_arrow)

        val info = viewModel.redPacket.state.info
        // No image is requested when the skin has no bottom cover, so the view keeps whatever its
        // layout gives it.
        findViewById<HSImageView>(R.id.cover_image)
                .apply { info.skin.bottomCover?.also { ImageLoader.showModelHS(this, it) } }
        // An empty description list selects the coin-only presenter, and any entries select the
        // list presenter. Either presenter is bound once, with the info captured at construction.
        descriptionPresenter = if (info.description.isEmpty()) {
            CoinDescriptionPresenter(findViewById<View>(R.id.description_coin))
        } else {
            ListDescriptionPresenter(findViewById<View>(R.id.description_list), context)
        }.apply { bind(info) }

        if (!PatchProxy.proxy(arrayOf<Any?>(viewModel), this, changeQuickRedirect, false, 29875).isSupported) {
            viewModel.redPacket.observeState()
                    .map(RedPacketStateMapper)
                    .startWith(viewModel.redPacket.state)
                    .let { RxObservableWrapper.publish(it) }
                    .apply { subscribe(RedPacketStateConsumer(this@RedPacketBottomCover, viewModel)).addTo(disposables); connect() }
            viewModel.resultStream.subscribe(RushResultConsumer(this@RedPacketBottomCover, viewModel)).addTo(disposables)
        }

        confirmButton.setOnClickListener {
            // The controller's pending action runs before the view model's click subject emits.
            contentController.runPendingAction()
            viewModel.clickSubject.onNext(Unit)
        }
        // Without this style switch the show-next button gets no click listener;
        // updateButtonVisibility also keeps the button GONE in that case.
        if (getOptStyle().switchToNextPacket) {
            showNextButton.setOnClickListener { viewModel.releaseSubject.onNext(Unit) }
        }

        // An empty tip falls back to the default confirm label.
        contentController.tipStream.subscribe { captionText.text = if (it.isNotEmpty()) it else context.getString(R.string.garvinia_red_packet_confirm) }
                .addTo(disposables)
        contentController.refreshEvents.subscribe {
            // Each refresh event builds a new pulse animation, and RippleView.bindAnimator ties it
            // to disposables.
            RippleView.bindAnimator(getGiftGuideAnim(), disposables).start()
        }.addTo(disposables)
    }

    private fun startSwipeGuide() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 29865).isSupported) {
            return
        }
        val listener = ControllerListeners.create(autoPlay = false)
        // setOldController lets Fresco reuse the arrow's existing controller when building the new
        // one.
        swipeGuideArrow.controller = Fresco.newDraweeControllerBuilder()
                .setOldController(swipeGuideArrow.controller)
                .setUri("asset://com.ss.android.ies.live.sdk/garvinia_red_packet_swipe_guide_arrow.webp")
                .setControllerListener(listener)
                .build()
        // take(2) caps the timer at two emissions. Each emission goes to SwipeGuideConsumer, which
        // holds the same listener that was attached to the arrow's controller above.
        RxUtils.applySchedulers(IntervalTimer.interval(1L, 2L, TimeUnit.SECONDS)
                .take(2L))
                .subscribe(SwipeGuideConsumer(listener))
                .addTo(disposables)
    }

    /**
     * Builds a three-step pulse on the confirm button. After a 1000 ms delay it scales from 1
     * toward 1.1 for 150 ms, then toward 0.9 for 150 ms, then back to 1 for 150 ms. The steps are
     * chained with after(), so the last one ends at 1000 + 3 × 150 = 1450 ms. A new set is built
     * on every call.
     */
    private fun getGiftGuideAnim(): AnimatorSet {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 29874)
        if (result.isSupported) {
            return result.result as AnimatorSet
        }
        return AnimatorSet().apply {
            // Cubic Bezier with control points (0.33, 0) and (0.67, 1), which eases each step in
            // and out.
            val interpolator = PathInterpolator(0.33f, 0f, 0.67f, 1f)
            val in1 = createScaleAnimatorSet(confirmButton, 1f, 1.1f).apply {
                startDelay = 1000L
                duration = 150L
                setInterpolator(interpolator)
            }
            val out1 = createScaleAnimatorSet(confirmButton, 0.9f).apply {
                duration = 150L
                setInterpolator(interpolator)
            }
            val in2 = createScaleAnimatorSet(confirmButton, 1f).apply {
                duration = 150L
                setInterpolator(interpolator)
            }
            play(out1).after(in1)
            play(in2).after(out1)
        }
    }

    private fun updateButtonVisibility() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 29873).isSupported) {
            return
        }
        // The button is VISIBLE only when all three conditions hold. For example, with the switch
        // on and more packets available, canShowRushResult false gives GONE; setting it to true
        // gives VISIBLE.
        showNextButton.visibility =
                if (getOptStyle().switchToNextPacket && hasMorePackets && canShowRushResult) View.VISIBLE else View.GONE
    }

    override fun onAttachedToWindow() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 29866).isSupported) {
            return
        }
        super.onAttachedToWindow()

        // Subscribed here rather than in init, so this subscription is made again on every attach.
        viewModel.hasMorePackets
                .withLatest()
                .subscribe { hasMorePackets = it }
                .addTo(disposables)
        viewModel.completeSubject
                .subscribe {
                    // Auto-advance on completion happens only while the button is visible; it goes
                    // through the click listener to releaseSubject.
                    if (showNextButton.visibility == View.VISIBLE) {
                        showNextButton.performClick()
                    }
                }
                .addTo(disposables)
    }

    override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 29878).isSupported) {
            return
        }
        super.onDetachedFromWindow()
        // Disposes every subscription added so far, including those from init, startSwipeGuide and
        // the refresh animations.
        disposables.clear()
    }

    /**
     * bind fills and shows the description area for a packet; hide collapses it.
     */
    private interface DescriptionPresenter {
        fun bind(info: RedPacketInfo)
        fun hide()
    }

    /**
     * Description presenter that shows the coin count together with a horizontal RecyclerView of
     * description entries.
     */
    private class ListDescriptionPresenter(
            private val rootView: View,
            context: Context
    ) : DescriptionPresenter {
        companion object {
            @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        private val adapter = DescriptionAdapter(context)
        private val coinText = rootView.findViewById<TextView>(R.id.coin_text)

        init {
            rootView.findViewById<RecyclerView>(R.id.recycler_view).apply {
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                adapter = this@ListDescriptionPresenter.adapter

                // Adds 8 dp at the outer edges and 2 dp between items; see
                // DescriptionSpacingDecoration.
                addItemDecoration(DescriptionSpacingDecoration(8.dpToPxInt(), 2.dpToPxInt()))
            }
        }

        override fun bind(info: RedPacketInfo) {
            if (PatchProxy.proxy(arrayOf<Any?>(info), this, changeQuickRedirect, false, 29858).isSupported) {
                return
            }
            adapter.setItems(info.description)
            // The coin count is shown as a plain integer string, with no formatting.
            coinText.text = info.coinCount.toString()
            rootView.visibility = View.VISIBLE
        }

        override fun hide() {
            if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 29857).isSupported) {
                return
            }
            // Clearing the items before hiding leaves the list with zero rows.
            adapter.setItems(emptyList())
            rootView.visibility = View.GONE
        }


        @SuppressLint("InflateParams")
        private class DescriptionViewHolder(inflater: LayoutInflater, parent: ViewGroup)
            : RecyclerView.ViewHolder(inflater.inflate(R.layout.garvinia_red_packet_description_list_item, parent, false)) {
            val icon = itemView.findViewById<HSImageView>(R.id.icon)
            val text = itemView.findViewById<TextView>(R.id.text)
        }

        private class DescriptionAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            companion object {
                @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
            }

            private val inflater = LayoutInflater.from(context)
            private var items: List<RedPacketDescription> = emptyList()

            override fun getItemCount(): Int {
                val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 29853)
                if (result.isSupported) {
                    return result.result as Int
                }
                return items.size
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val result = PatchProxy.proxy(arrayOf<Any?>(parent, viewType), this, changeQuickRedirect, false, 29852)
                // When PatchProxy supplies a result, that result is used as the holder; otherwise
                // a fresh holder is inflated.
                val holder: RecyclerView.ViewHolder = if (result.isSupported) {
                    result.result as DescriptionViewHolder
                } else {
                    DescriptionViewHolder(inflater, parent)
                }
                // Diagnostics for holders whose item view is already attached to a parent
                try {
                    // A newly inflated item view should have no parent. A non-null parent is
                    // logged and reported along with the holder, parent and view type. Any
                    // exception in this check is caught and printed, so the holder is still
                    // returned.
                    if (holder.itemView.parent != null) {
                        val message = "onCreateViewHolder getParent() != null crash hook, holder ${holder.javaClass.name}" +
                                " parent ${parent.javaClass.name} viewType $viewType"
                        Logger.w("findViewHolderCrash", message)
                        ErrorReporter.report(message)
                    } else {
                        Logger.w("findViewHolderCrash", "itemView parent is null")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return holder
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                if (PatchProxy.proxy(arrayOf<Any?>(holder, position), this, changeQuickRedirect, false, 29855).isSupported) {
                    return
                }
                // The cast relies on onCreateViewHolder, which only builds DescriptionViewHolder
                // instances.
                val vh = holder as DescriptionViewHolder
                val item = items[position]
                item.icon?.also { ImageLoader.showModelHS(vh.icon, it) }
                vh.text.text = item.text
            }

            /**
             * Stores the given list and calls notifyDataSetChanged with no diffing, so every
             * visible row is rebound on each call.
             */
            fun setItems(newItems: List<RedPacketDescription>) {
                if (PatchProxy.proxy(arrayOf<Any?>(newItems), this, changeQuickRedirect, false, 29854).isSupported) {
                    return
                }
                items = newItems
                notifyDataSetChanged()
            }
        }

        /**
         * Sets horizontal spacing around each item. The first item gets edgeSpacing on its left.
         * The last item gets edgeSpacing on its right, and every other item gets itemSpacing on
         * its right. With three items and the init values: 8 dp, A, 2 dp, B, 2 dp, C, 8 dp. With a
         * single item, position 0 is also the last, so it gets 8 dp on both sides.
         */
        class DescriptionSpacingDecoration(private val edgeSpacing: Int, private val itemSpacing: Int) : RecyclerView.ItemDecoration() {
            companion object {
                @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
            }

            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                if (PatchProxy.proxy(arrayOf<Any?>(outRect, view, parent, state), this, changeQuickRedirect, false, 29856).isSupported) {
                    return
                }
                val pos = parent.getChildLayoutPosition(view)
                if (pos == 0) {
                    outRect.left = edgeSpacing
                }
                if (pos == state.itemCount - 1) {
                    outRect.right = edgeSpacing
                } else {
                    outRect.right = itemSpacing
                }
            }
        }
    }

    /**
     * Description presenter used when the packet has no description entries; it shows only the
     * coin count.
     */
    private class CoinDescriptionPresenter(
            private val rootView: View
    ) : DescriptionPresenter {
        companion object {
            @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        private val coinText = rootView.findViewById<TextView>(R.id.coin_text)

        override fun bind(info: RedPacketInfo) {
            if (PatchProxy.proxy(arrayOf<Any?>(info), this, changeQuickRedirect, false, 29851).isSupported) {
                return
            }
            coinText.text = info.coinCount.toString()
            rootView.visibility = View.VISIBLE
        }

        override fun hide() {
            if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 29850).isSupported) {
                return
            }
            rootView.visibility = View.GONE
        }
    }
    /**
     * These static helpers let the consumer classes, which receive this view, reach its private
     * animation builder, swipe guide and flag setters.
     */
    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * Returns a fresh pulse animation on each call, as getGiftGuideAnim builds a new set every
         * time.
         */
        @JvmStatic fun guideAnimOf(cover: RedPacketBottomCover): AnimatorSet {
            val result = PatchProxy.proxy(arrayOf<Any?>(cover), null, changeQuickRedirect, true, 29867)
            if (result.isSupported) {
                return result.result as AnimatorSet
            }
            return cover.getGiftGuideAnim()
        }

        /**
         * Each call adds another timer subscription to the cover's disposables.
         */
        @JvmStatic fun startSwipeGuide(cover: RedPacketBottomCover) {
            if (PatchProxy.proxy(arrayOf<Any?>(cover), null, changeQuickRedirect, true, 29871).isSupported) {
                return
            }
            cover.startSwipeGuide()
        }

        /**
         * Setting this flag through the property setter also updates the show-next button.
         */
        @JvmStatic fun applyCanShowRushResult(cover: RedPacketBottomCover, value: Boolean) {
            if (PatchProxy.proxy(arrayOf<Any?>(cover, value), null, changeQuickRedirect, true, 29869).isSupported) {
                return
            }
            cover.canShowRushResult = value
        }

        /**
         * Setting this flag through the property setter also updates the show-next button.
         */
        @JvmStatic fun applyHasMorePackets(cover: RedPacketBottomCover, value: Boolean) {
            if (PatchProxy.proxy(arrayOf<Any?>(cover, value), null, changeQuickRedirect, true, 29872).isSupported) {
                return
            }
            cover.hasMorePackets = value
        }
    }
}
