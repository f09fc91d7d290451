/*
 * Displays a value between minValue and maxValue as a progress bar and an icon, and hands each new
 * value to a subclass through setValue. increase and decrease first call show, which fades the
 * view in, cancels any pending hide timer, and reloads currentValue from systemValue. They then
 * move currentValue one stepValue, clamped to the range, and apply it through updateValue. fadeOut
 * starts the alpha fade to zero after one second, and any later show cancels that timer.
 */
package live.volume.indicator

import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.bytedance.android.live.ui.R
import com.bytedance.common.utility.Logger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 调节进度显示控件
 */
abstract class IndicatorView @JvmOverloads constructor(
    ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : LinearLayout(ctx, attrs, defStyleAttr), IndicatorControl
{
    abstract val minValue: Float

    abstract val maxValue: Float

    abstract val systemValue: Float

    /**  每个pg等级间隔的值 */
    var stepValue: Float = 0f

    /** 当前的值 */
    var currentValue: Float = -1f

    /** 值区间需要用到的图标 */
    abstract val iconArray : IntArray

    // 设置新的值
    abstract fun setValue(value: Float)

    private var iconIndex: Int = -1

    var percent: Float = 0.0f

    private var timer: Disposable? = null

    private lateinit var progressBar: ProgressBar

    private lateinit var iconView: ImageView

    private lateinit var animator: ViewPropertyAnimator

    private fun getLayoutId(): Int {
        return R.layout.garvinia_brightness_volume_indicator_layout
    }

    override fun increase() {
        Logger.d("IndicatorView", "increase, isVisible=$visibility, alpha=$alpha, currentValue=$currentValue")
        show()
        // Clamps to maxValue, so with max 15, step 1.5 and current 14, the result is 15 rather
        // than 15.5.
        val newValue = (currentValue + stepValue).let { v -> if (v > maxValue) maxValue else v }
        updateValue(newValue)
    }

    override fun fadeOut() {
        Logger.d("IndicatorView", "fadeOut, isVisible=$visibility, alpha=$alpha")
        // The delay runs off the main thread, and the result is observed on the main thread before
        // the animation starts; errors go to IndicatorErrorLogger.instance.
        timer = Observable.timer(1000, TimeUnit.MILLISECONDS).
            observeOn(AndroidSchedulers.mainThread()).
            subscribe({ animateAlpha(0, HideAnimatorListener(this)) }, IndicatorErrorLogger.instance)
    }

    override fun decrease() {
        Logger.d("IndicatorView", "decrease, isVisible=$visibility, alpha=$alpha, currentValue=$currentValue")
        show()
        // Clamps to minValue, so the value never goes below the range floor.
        val newValue = (currentValue - stepValue).let { v -> if (v < minValue) minValue else v }
        updateValue(newValue)
    }

    override fun hide() {
        // Hides at once with no animation, unlike the timed fade in fadeOut.
        alpha = 0f
        visibility = View.INVISIBLE
    }

    // 值有变化时设置新值，返回是否发生变化
    open fun updateValue(value: Float): Boolean {
        // Exact float comparison, so a step that is clamped at a bound returns false and does not
        // call setValue again.
        if (value == currentValue) {
            return false
        }
        setValue(value)
        currentValue = value
        return true
    }

    fun animateAlpha(alpha: Int, listener: AnimatorListenerAdapter? = null) {
        // Each call replaces the animator's listener, so animateAlpha(1) with no listener clears a
        // hide listener left by an earlier fade-out.
        animator.setDuration(200).alpha(alpha.toFloat()).setListener(listener).start()
    }

    // 显示进度图标控件
    open fun show() {
        // Fades in when not shown or not fully opaque, so repeated steps on a fully shown view do
        // not restart the animation.
        if (!this.isShown || alpha < 1f) {
            fadeIn()
        }
        cancelTimer()
        // Each step starts from the live system value, not from a stored currentValue that may be
        // out of date.
        currentValue = systemValue
        updateIcon(systemValue)
        updateProgress(systemValue)
    }

    // 渐显进度图标控件
    private fun fadeIn() {
        Logger.d("IndicatorView", "fadeIn, isVisible=$visibility, alpha=$alpha")
        visibility = View.VISIBLE
        animateAlpha(1)
    }

    // 显示进度图标控件的显示更新
    fun updateDisplay(value: Float) {
        updateIcon(value)
        updateProgress(value)
    }

    // 取消计时器
    open fun cancelTimer() {
        timer?.let { if (!it.isDisposed) it.dispose() }
    }

    // 根据当前的值来更新当前显示的图标
    fun updateIcon(value: Float) {
        if (iconArray.isEmpty()) {
            return
        }
        if (iconArray.size == 1) {
            iconView.setImageResource(iconArray[0])
            return
        }

        // With min 0, max 15 and 4 icons, section is 5; a value of 12 gives 1, then 2 at temp 7,
        // then 3 at temp 2, so icon 3 is chosen; a value of 5 gives icon 1.
        val section = (maxValue - minValue) / (iconArray.size - 1)
        var sections = 0
        var temp = value
        if (value > minValue) {
            sections += 1
        }
        if (temp > section) {
            while (temp > section) {
                temp -= section
                sections += 1
            }
        }
        // The image is set only when the index changes; the starting index of -1 forces the first
        // update.
        if (iconIndex != sections && sections < iconArray.size) {
            iconIndex = sections
            iconView.setImageResource(iconArray[iconIndex])
            Logger.d("IndicatorView", "updateIcon, icon index=$iconIndex")
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelTimer()
        animator.cancel()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        iconView = findViewById(R.id.indicator_icon)
        progressBar = findViewById(R.id.progress_bar)
    }

    // 更新当前进度
    fun updateProgress(value: Float) {
        // The percentage is taken against maxValue alone, so max 15 with value 6 gives 40. The
        // posted runnable reads the field when it runs, so the latest value wins.
        percent = 100 * value / maxValue
        progressBar.post(object : Runnable {
            override fun run() {
                // Animated setProgress is only available from API 24.
                if (Build.VERSION.SDK_INT >= 24) {
                    progressBar.setProgress(percent.toInt(), true)
                } else {
                    progressBar.progress = percent.toInt()
                }
                Logger.d("IndicatorView", "updateProgressBar, progress=${progressBar.progress}")
            }
        })
    }

    init {
        View.inflate(ctx, getLayoutId(), this)
        animator = animate()

        // One step is a tenth of the maximum, so max 15 gives 1.5; a maximum of 0 falls back to
        // 0.1.
        val preStepValue = maxValue / 10
        stepValue = if (0f == preStepValue) 0.1f else preStepValue
        iconIndex = -1
    }
}
