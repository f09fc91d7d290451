/*
 * Rotates through a list of search-box lines in a TextSwitcher, sliding each new line up into
 * place. setItems builds the list as pairs of a hint string followed by a keyword. A timer started
 * in the constructor picks an entry from the ticks it emits and sets that entry as the text. Odd
 * entries are keywords and are shortened and wrapped in a notice string. Detaching from the window
 * stops the timer and cancels both animations.
 */
package com.bytedance.android.livesdk.ktvimpl.base.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.PathInterpolator
import android.view.animation.TranslateAnimation
import android.widget.TextSwitcher
import android.widget.TextView
import android.widget.ViewSwitcher
import app.common.util.ResUtil
import app.common.util.rx.RxTransformers
import app.ktv.groupdialog.SwitcherClickListener
import app.ui.util.IntervalTimer
import com.bytedance.android.livesdk.ktvimpl.R
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class KtvTextSwitcher : TextSwitcher {
  val items: ArrayList<String> = arrayListOf()
  var currentIndex: Int = 0
    private set
  private val inAnimationSet: AnimationSet
  private val outAnimationSet: AnimationSet
  private var timerDisposable: Disposable? = null

  var textSwitchClickListener: TextSwitchListener? = null

  init {
    // The shared interpolator eases both in and out. Passing true to AnimationSet makes every
    // child animation use it.
    val transInterpolator: PathInterpolator = PathInterpolator(0.5f, 0f, 0.5f, 1.0f)
    val alphaIn = AlphaAnimation(0f, 1f)
    // The incoming text starts 1.4 of its own height below its place and moves up to it while
    // fading in. The outgoing text moves 1.4 heights upward while fading out. Both take 375 ms,
    // and fillAfter keeps their end positions.
    val translateIn = TranslateAnimation(
      Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f, Animation.RELATIVE_TO_SELF, 1.4f,
      Animation.RELATIVE_TO_SELF, 0f
    )
    inAnimationSet = AnimationSet(true).apply {
      addAnimation(alphaIn)
      addAnimation(translateIn)
      fillAfter = true
      duration = 375
      interpolator = transInterpolator
    }
    val alphaOut = AlphaAnimation(1f, 0f)
    val translateOut = TranslateAnimation(
      Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f, Animation.RELATIVE_TO_SELF, 0f,
      Animation.RELATIVE_TO_SELF, -1.4f
    )
    outAnimationSet = AnimationSet(true).apply {
      addAnimation(alphaOut)
      addAnimation(translateOut)
      fillAfter = true
      duration = 375
      interpolator = transInterpolator
    }
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    with(
      context.obtainStyledAttributes(attrs, R.styleable.KtvTextSwitcher)
    ) {
      // The text colour falls back to a colour resource and the size to 15dp, in pixels. The
      // attributes are read before recycle, so the factory only gets plain values.
      val resTextColor =
        getColor(
          R.styleable.KtvTextSwitcher_switcher_text_color,
          ResUtil.getColor(R.color.garvinia_ktv_text_switcher_color)
        )
      val resTextSize =
        getDimensionPixelSize(
          R.styleable.KtvTextSwitcher_switcher_text_size,
          ResUtil.dpToPxInt(15f)
        )
      recycle()

      setFactory(ItemViewFactory(this@KtvTextSwitcher, resTextSize, resTextColor))
    }

    setInAnimation(inAnimationSet)
    setOutAnimation(outAnimationSet)

    // Each tick value is taken modulo the list size. With 10 entries, tick 13 gives index 3, which
    // is odd, so the keyword is cut to 7 characters. For example, "abcdefghij" becomes
    // "abcdefg..." inside the notice string.
    timerDisposable = IntervalTimer.interval(1, 5, TimeUnit.SECONDS)
      .compose(RxTransformers.applySchedulers())
      .subscribe({
        if (items.isNotEmpty()) {
          currentIndex = it.toInt() % items.size
          // Even entries are shown as they are, odd entries as a shortened search notice
          val text = if (currentIndex % 2 == 0) items.elementAtOrNull(currentIndex).orEmpty() else {
            val item = items.elementAtOrNull(currentIndex).orEmpty()
            val subStr = if (item.length > 7) {
              item.substring(0, 7) + "..."
            } else {
              item
            }
            "${ResUtil.getFormattedString(R.string.garvinia_ktv_search_notice, subStr)}"
          }
          setText(text)
        }
      }, ErrorConsumer.errorConsumer)

  }

  override fun onDetachedFromWindow() {
    // Disposes only a timer that is still live.
    timerDisposable?.let { if (!it.isDisposed) it else null }?.dispose()
    inAnimation?.cancel()
    outAnimation?.cancel()
    super.onDetachedFromWindow()

  }

  /**
   * This shuffles the caller's list in place, then takes at most 5 keywords. Seven keywords give
   * end 4 and 10 entries, and three give end 2 and 6 entries. An empty list leaves only the hint,
   * so index 0 always shows it unchanged.
   */
  fun setItems(items: List<String>) {
    this.items.clear()
    if (items.isEmpty()) {
      this.items.add(ResUtil.getString(R.string.garvinia_ktv_search_hint))
    } else {
      java.util.Collections.shuffle(items)
      val end =
        if (items.size >= 5) 4 else items.size - 1
      // Each keyword is preceded by the search hint
      for (i in 0..end) {
        this.items.add(ResUtil.getString(R.string.garvinia_ktv_search_hint))
        this.items.add(items.elementAtOrNull(i).orEmpty())
      }
    }
  }

  /**
   * Makes the switcher's text views; a click on one goes to the switcher's listener (see
   * SwitcherClickListener), which reads the switcher through this factory.
   */
  class ItemViewFactory(val switcher: KtvTextSwitcher, private val textSize: Int, private val textColor: Int) :
    ViewSwitcher.ViewFactory {
    /**
     * The size is set in raw pixels because the constructor read it with getDimensionPixelSize.
     */
    override fun makeView(): View {
      return TextView(switcher.context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        setTextColor(textColor)
        gravity = Gravity.CENTER_VERTICAL or Gravity.START
        setOnClickListener(SwitcherClickListener(this@ItemViewFactory))
      }
    }
  }

  class ErrorConsumer : Consumer<Throwable> {
    companion object {
      /**
       * A single shared instance serves as the timer's error handler and only prints the stack
       * trace.
       */
      val errorConsumer = ErrorConsumer()
    }

    override fun accept(t: Throwable) {
      t.printStackTrace()
    }
  }

  interface TextSwitchListener {
    fun onItemClick(str: String)
    fun onHintClick(str: String)
  }
}
