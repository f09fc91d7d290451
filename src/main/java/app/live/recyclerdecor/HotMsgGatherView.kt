/*
 * Shows a hot message's title and content with a combo counter that steps through the message's
 * number list. setHotMsgModel loads the data and shows the first number. start then posts
 * HotMsgTickRunnable every intervalMs, and the runnable reads and writes this view's public
 * fields. Each run shows the next number, pulses comboAnim and calls putQuickCommentMsg once a
 * number reaches the configured delay. stop and detaching end the chain by clearing running and
 * removing the posted runnable.
 */
package app.live.recyclerdecor

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import chat.text.link.HotMsgCallback
import com.bytedance.android.live.interactivity.R
import com.bytedance.android.livesdk.message.model.HotGatherMessage
import live.util2.LiveUtils

class HotMsgGatherView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : FrameLayout(context, null, defStyleAttr) {

  private val titleView: TextView
  private val contentView: TextView
  val comboCountView: TextView
  private val comboCountXView: TextView
  private val comboBody: LinearLayout

  var comboAnim: AnimatorSet? = null
  private var fontLoaded = false  //防止重复初始化

  var hotMsg: HotGatherMessage? = null
  var numList = ArrayList<Long>()
  var currentIndex = 0
  /**
   * This is the delay in milliseconds between ticks, and also the wait before the first tick after
   * start.
   */
  var intervalMs = 200L
  var running = false
  /**
   * Limits putQuickCommentMsg to one call per start.
   */
  var thresholdReached = false

  init {
    LayoutInflater.from(context).inflate(R.layout.garvinia_view_hot_msg_gather, this)

    titleView = findViewById(R.id.hot_msg_title)
    contentView = findViewById(R.id.hot_msg_content)
    comboCountView = findViewById(R.id.hot_msg_combo_count)
    comboCountXView = findViewById(R.id.hot_msg_combo_count_x)
    comboBody = findViewById(R.id.hot_msg_combo_body)
    comboAnim = getGiftComboAnim()
  }

  /**
   * A 120ms pulse that scales comboBody from 1.15 back to 1.0 on both axes.
   */
  private fun getGiftComboAnim(): AnimatorSet {
    val comboViewScaleAnim =
      ObjectAnimator.ofFloat(comboBody, "scaleX", 1.15f, 1.0f)
    val comboViewScaleYAnim =
      ObjectAnimator.ofFloat(comboBody, "scaleY", 1.15f, 1.0f)
    return AnimatorSet().apply {
      playTogether(comboViewScaleAnim, comboViewScaleYAnim)
      duration = 120L
    }
  }

  var tickRunnable: Runnable = HotMsgTickRunnable(this)
  var callBack: HotMsgCallback? = null
    set(value) {
      field = value
    }

  fun reset() {
    stop()
  }

  /** Steps through numList from the current index, one number per interval. */
  fun start() {
    // Removing first keeps a repeated start from running two tick chains at double speed.
    removeCallbacks(tickRunnable)
    running = true
    thresholdReached = false
    postDelayed(tickRunnable, intervalMs)
  }

  fun stop() {
    running = false
    if (comboAnim?.isRunning == true) {
      comboAnim?.cancel()
    }
    removeCallbacks(tickRunnable)
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    stop()
    // comboAnim is only built in init, so after a detach the counter changes without the pulse.
    comboAnim = null
  }

  fun setHotMsgModel(t: HotGatherMessage?) {
    try {
      if (!fontLoaded) {
        fontLoaded = true
        val fontTypeface: Typeface = Typeface.createFromAsset(
            context.assets,
            "font/garvinia_base_gift_combo_font.ttf"
        )
        comboCountXView.typeface = fontTypeface
        comboCountView.typeface = fontTypeface
      }
    } catch (e: Exception) {
      LiveUtils.logErrorMessage(e, StringBuilder("load font asset exception: "), "HotMsgGatherView")
    }

    hotMsg = t
    val content = t?.content ?: ""
    contentView.text = content

    val title = t?.title ?: ""
    titleView.text = title

    val numList = t?.num
    // Only an ArrayList instance is kept; any other list type, or null, gives an empty list and no
    // combo.
    this.numList = if (numList is ArrayList<Long>) { numList } else ArrayList()

    if (this.numList.isNotEmpty()) {
      comboCountView.text = this.numList[0].toString()
    }

    // Index 0 is already shown, so the first tick shows the second number. For num [3, 8, 15], the
    // view shows 3, then 8 and 15 at 200ms apart, then stops.
    currentIndex = 1


  }
}
