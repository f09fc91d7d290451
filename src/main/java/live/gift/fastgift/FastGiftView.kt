/*
 * Toolbar button for the quick-send gift, driven by a FastGiftViewModel that is shared across the
 * hosting activity. initData must run first: it binds the view model, copies the room from the
 * DataCenter, observes the panel and popup LiveData, and shows the button. Each instance method
 * that uses the view model checks first that it is bound. onGiftStateChanged shows or hides the
 * popup parts and either starts the popup animation or a 3-second timer whose tick goes to a
 * consumer given this view. onFastGiftClick either sends at once or opens a confirmation dialog
 * first.
 */
package live.gift.fastgift

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import app.common.util.ToastUtils
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.gift.R
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class FastGiftView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    var dataCenter: DataCenter? = null
    /**
     * Activity-scoped, so every view in the same activity shares its popup flag and caches; only
     * initData binds it, and only when the context is a FragmentActivity.
     */
    lateinit var viewModel: FastGiftViewModel
    var isAttached = false
    var isGray = false
    /**
     * Holds the pending 3- and 5-second timers; clearing it disposes them, so a stale tick cannot
     * act on a later state or a detached view.
     */
    private val disposables = CompositeDisposable()

    init {
        LayoutInflater.from(context).inflate(R.layout.garvinia_view_toolbar_fast_gift, this, true)
        setOnClickListener(GiftSendClickListener(this))
    }

    fun getChildView(id: Int): View? = findViewById(id)

    fun initData(dataCenter: DataCenter?) {
        this.dataCenter = dataCenter
        // Without a FragmentActivity the view model stays unbound and the view is left just as
        // inflated.
        val activity = context as? FragmentActivity ?: return
        viewModel = ViewModelProviders.of(activity).get(FastGiftViewModel::class.java)
        // The room is null when the DataCenter is null or holds no "data_room".
        viewModel.room = dataCenter?.get<Room?>("data_room", null)
        viewModel.giftPanelShown.observe(activity, StateObserver<Boolean>(this))
        viewModel.popupLiveData.observe(activity, EnabledObserver<Boolean>(this))
        // Shown without animation, so a 3-second timer starts when the view model has a fast gift.
        onGiftStateChanged(false, true)
    }

    fun onGrayStateChanged(gray: Boolean) {
        isGray = gray
        // Dims to 40% opacity instead of hiding, so the button stays laid out and still takes
        // clicks.
        alpha = if (gray) 0.4f else 1.0f
    }

    fun onGiftStateChanged(animate: Boolean, shown: Boolean) {
        // Cancels the previous state's timers first; otherwise an older tick could fire into the
        // new state.
        disposables.clear()
        // Any failed condition hides only the popup and ring; this view keeps its current
        // visibility.
        if (!shown || !::viewModel.isInitialized || !viewModel.hasFastGift()) {
            hideFastGift()
            return
        }
        visibility = View.VISIBLE
        getChildView(R.id.fast_gift)?.visibility = View.VISIBLE
        viewModel.onFastGiftVisible(true)
        if (animate) {
            showPopupAnim(0)
        } else {
            disposables.add(Observable.timer(3, TimeUnit.SECONDS).observeOnP4Ui().subscribe(TimerTickConsumer<Long>(this)))
        }
    }

    fun showPopupAnim(mode: Int) {
        if (!::viewModel.isInitialized) return
        // Nothing shows when the gift has no image or pop_up_anim is not an HSImageView.
        val image: ImageModel = viewModel.fastGift?.giftImage ?: return
        val popUp = getChildView(R.id.pop_up_anim) as? com.bytedance.android.live.core.widget.HSImageView ?: return
        popUp.visibility = View.VISIBLE
        // Only the image's first URL is loaded, with autoplay off; the mode goes to
        // GiftImageListener.
        popUp.controller = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
            .setUri(image.urls?.firstOrNull())
            .setAutoPlayAnimations(false)
            .setControllerListener(GiftImageListener(this, mode))
            .build()
    }

    fun showPopupGiftDialog() {
        // The guide shows at most once until hideFastGift clears isPopupShown, and only while the
        // first-recharge gift is valid.
        if (!::viewModel.isInitialized || viewModel.isPopupShown || !viewModel.isFirstRechargeGiftValid) return
        viewModel.isPopupShown = true
        val activity = context as? FragmentActivity ?: return
        val dialog = ExclusiveGiftGuideDialog()
        dialog.viewModel = viewModel
        dialog.show(activity.supportFragmentManager, "ExclusiveGiftGuideDialog")
        // Mode 1 is the animation run alongside the guide; the 5-second timer is cancelled by the
        // next onGiftStateChanged or by detach.
        showPopupAnim(1)
        disposables.add(Observable.timer(5, TimeUnit.SECONDS).observeOnP4Ui().subscribe(CountdownTickConsumer<Long>(this)))
    }

    fun hideFastGift() {
        getChildView(R.id.pop_up_anim)?.visibility = View.GONE
        getChildView(R.id.douyin_ring)?.visibility = View.GONE
        if (::viewModel.isInitialized) {
            // Cleared so that showPopupGiftDialog can show the guide again.
            viewModel.isPopupShown = false
            viewModel.popupVisibleData.value = false
        }
    }

    fun onFastGiftClick(source: Int) {
        if (!::viewModel.isInitialized) return
        val gift = viewModel.fastGift ?: return
        val giftId = gift.giftId
        // The confirmation-skip key is the price when confirming by price, else the gift id. For
        // example, a gift with id 123 costing 1 diamond gets the key "1" by price, so a skip
        // stored for it covers every 1-diamond gift.
        viewModel.giftIdCache = if (viewModel.shouldConfirmByPrice()) gift.diamondCount.toString() else giftId.toString()
        val hidden = viewModel.hideConfirmSet.getValue() as Set<String>?
        if (hidden != null && hidden.contains(viewModel.giftIdCache)) {
            // A key found in hideConfirmSet skips the dialog and sends at once.
            onSendRequested(this)
            return
        }
        val sourceText = source.toString()
        val bgUrl = LiveSettingKeys.LIVE_NEW_SEND_GIFT_BG_STYLE.getValue().newFastGiftConfirmDialog
        // Missing name or image fall back to empty values; the callback carries the gift's id,
        // price and the source as text.
        FastGiftConfirmDialog(context, bgUrl, gift.diamondCount.toString(),
            ConfirmCallback(this, gift.giftName ?: "", giftId, gift.diamondCount, sourceText),
            gift.giftImage ?: ImageModel()).show()
        // Reported as soon as the dialog shows, tagged "convenient".
        GiftAlertStats.reportSendAlertShow(giftId, gift.diamondCount, "convenient", sourceText)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        isAttached = true
    }

    override fun onDetachedFromWindow() {
        isAttached = false
        disposables.clear()
        super.onDetachedFromWindow()
    }

    companion object {
        @JvmStatic
        fun showToast(view: FastGiftView, message: String) {
            ToastUtils.showToast(message)
        }

        @JvmStatic
        fun onSendRequested(view: FastGiftView) {
            view.viewModel.sendFastGift()
        }
    }
}
