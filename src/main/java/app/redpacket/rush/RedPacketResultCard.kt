/*
 * Shows the outcome of a red packet rush in an inflated layout: a coin success with or without an
 * animated gift guide, a gift reward, or a failure. Setting rushResult rebuilds the icon and
 * texts. The record button hands off to the view model, which opens a sheet, and feeds a dialog
 * consumer on the first press or error event or after 500 ms. Rx subscriptions share one
 * CompositeDisposable, which is also passed to the animator binding and cleared when the view
 * leaves the window.
 */
package app.redpacket.rush

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.animation.PathInterpolator
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.image.ImageLoader
import app.common.util.rx.addTo
import app.common.util.rx.RxUtils
import app.rx.ext.RippleView
import app.live.interaction.CoinMarkHelper
import app.redpacket.RedPacketStats
import app.redpacket.image.ControllerListeners
import app.redpacket.isCoinReward
import app.redpacket.isOptimized
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.profit.impl.R
import com.bytedance.android.live.profit.redpacket.RedPacketRushResult
import com.facebook.drawee.backends.pipeline.Fresco
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

/** 红包抢完之后的view */
@SuppressLint("ViewConstructor")
internal class RedPacketResultCard
constructor(viewModel: RedPacketRushViewModel, context: Context) : ConstraintLayout(context) {
  private val disposables = CompositeDisposable()

  var rushResult: RedPacketRushResult? = null
    set(value) {
      field = value
      updateCard()
    }

  // Must stay above the findViewById properties, because Kotlin runs initializers in declaration
  // order; the layout has to be inflated before those lookups or they find nothing.
  init {
    inflate(context, R.layout.garvinia_red_packet_result_card_layout, this)
  }

  private val iconView: HSImageView = findViewById(R.id.rush_result_icon)
  private val resultText: TextView = findViewById(R.id.rush_result_text)
  private val hintText: TextView = findViewById(R.id.rush_result_hint)
  private val showRecordButton:View = findViewById<View>(R.id.show_rush_record_button).apply {
    setOnClickListener {
      // The button disables itself on the first tap, so later taps return here without acting.
      if (!isEnabled) return@setOnClickListener
      isEnabled = false
      viewModel.wasPressed = false

      showRusherListDialog(this@RedPacketResultCard, viewModel)

      // The stats report only happens when a result has been set; the dialog is started either
      // way.
      rushResult?.let {
        val redPacketInfo = viewModel.redPacket.state.info
        val canRush = viewModel.canRush
        RedPacketStats.reportRushedRedPacketButtonClick(redPacketInfo, it, canRush)
      }
    }
  }

  private val giftGuideIcon: HSImageView = findViewById(R.id.gift_guide_anim)
  private val giftGuideQuantityText: TextView = findViewById(R.id.gift_guide_quantity_text)

  private fun updateCard() {
    when (val result = rushResult) {
      null -> Unit

      is RedPacketRushResult.Succeeded -> {
        if (result.isCoinReward) {
          val giftGuide = result.giftGuide
          // For a coin reward with a gift guide when isOptimized() holds, the icon view is left
          // untouched and the animated guide icon and quantity text are shown instead.
          if (isOptimized() && giftGuide != null) {
            giftGuideIcon.visibility = View.VISIBLE
            val controllerBuilder = Fresco.newDraweeControllerBuilder()
            controllerBuilder.setFirstAvailableImageRequests(ImageLoader.buildRequests(giftGuide.coinAnimation))
            controllerBuilder.setControllerListener(ControllerListeners.create(autoPlay = true))
            giftGuideIcon.controller = controllerBuilder.build()
            
            giftGuideQuantityText.visibility = View.VISIBLE
            giftGuideQuantityText.text = context.getString(
              R.string.garvinia_red_packet_gift_guide_quantity_text,
              giftGuide.giftCount
            )
            // Starts invisible; giftGuideAnim fades it in after 1000 ms over 150 ms.
            giftGuideQuantityText.alpha = 0.0f
            RippleView.bindAnimator(giftGuideAnim, disposables).start()

            resultText.text = context.getString(
              R.string.garvinia_red_packet_rush_coin_text,
              result.coinCount,
              CoinMarkHelper.getDefaultMark()
            )
            hintText.text = context.getString(
              R.string.garvinia_red_packet_rush_coin_hint,
              giftGuide.giftNameOrEmpty
            )
          } else {
            iconView.setActualImageResource(R.drawable.garvinia_red_envelop_coin_mark_shine)
            resultText.text = context.getString(
              R.string.garvinia_red_packet_rush_coin_text,
              result.coinCount,
              CoinMarkHelper.getDefaultMark()
            )
            hintText.text = context.getString(R.string.garvinia_red_packet_rush_coin_hint_default)
          }
        } else {
          ImageLoader.showModel(iconView, result.rewardImage)
          resultText.text = context.getString(
            R.string.garvinia_red_packet_rush_gift_text,
            result.rewardName
          )
          hintText.text = context.getString(R.string.garvinia_red_packet_rush_gift_hint)
        }
      }

      else -> {
        // Any result other than Succeeded is rendered as a failure.
        iconView.setActualImageResource(R.drawable.garvinia_red_packet_rush_fail_icon)
        resultText.text = context.getString(R.string.garvinia_red_packet_rush_fail_text)
        hintText.text = context.getString(R.string.garvinia_red_packet_rush_fail_hint)
      }
    }
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    
    // Clears rather than disposes, so the same container can take new subscriptions if the card is
    // attached again; this drops a pending record-dialog subscription and anything added through
    // the animator binding.
    disposables.clear()
  }

  // Builds a new AnimatorSet on every read, so each updateCard call gets its own animation instead
  // of reusing a finished one.
  private val giftGuideAnim: AnimatorSet
    get() =
      AnimatorSet().apply {
        val interpolator = PathInterpolator(0.33f, 0.0f, 0.67f, 0.42f)

        val quantityAnim = ObjectAnimator.ofFloat(giftGuideQuantityText, "alpha", 0.0f, 1.0f).apply {
          startDelay = 1000L
          duration = 150L
          setInterpolator(interpolator)
        }

        play(quantityAnim)
      }

  
  companion object {
    private fun showRusherListDialog(
      holder: RedPacketResultCard,
      viewModel: RedPacketRushViewModel
    ) {
      // Whichever comes first among a 500 ms timer, a rush panel press and a rush panel error runs
      // the consumer once, because of take(1). The subscription joins the card's disposables, so
      // detaching cancels it. It is made before openRedPacketSheet, so events raised while the
      // sheet opens can be observed.
      viewModel.also { model ->
        RxUtils.applySchedulers(Observable.merge(
          Observable.timer(500, TimeUnit.MILLISECONDS),
          model.rushPanel.pressEvents,
          model.rushPanel.errorEvents
        )
          .take(1))
          .subscribe(RushRecordDialogConsumer<Any>(holder, viewModel))
          .addTo(holder.disposables)

        model.openRedPacketSheet()
      }
    }
  }
}
