package live.interact.audience.seat

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.renberex.R
import io.reactivex.disposables.CompositeDisposable

class AudienceVideoWindow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val compositeDisposable = CompositeDisposable()

    var loading: Boolean = false

    var clickListener: View.OnClickListener? = null

    var user: User? = null

    @JvmField
    var animating: Boolean = false

    init {
        setBackgroundColor(Color.parseColor("#CC161823"))
        val accept = TextView(context).apply {
            id = R.id.accept
            setText(R.string.garvinia_live_interact_accept)
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
        }
        accept.setOnClickListener { v -> SeatAcceptClickListener(this, user).onClick(v) }
        addView(accept, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        val loadingView = LinearLayout(context).apply {
            id = R.id.loading
            gravity = Gravity.CENTER
            visibility = View.GONE
            addView(ProgressBar(context))
        }
        addView(loadingView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        val close = ImageView(context).apply {
            id = R.id.close
            setImageResource(R.drawable.garvinia_ic_pk_top_tip_close)
        }
        addView(close, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
        setOnClickListener { v -> clickListener?.onClick(v) }
    }

    fun appear(fromX: Int, rightMargin: Int) {
        val params = layoutParams as? LayoutParams ?: return
        if (parent != null && params.rightMargin == rightMargin && !animating) return
        play(ValueAnimator.ofInt(fromX, rightMargin), MarginAnimatorUpdater(this))
    }

    fun moveBy(dy: Int) {
        val params = layoutParams as? LayoutParams ?: return
        val from = params.bottomMargin
        val animator = ValueAnimator.ofInt(from, from + dy)
        animator.addUpdateListener {
            val p = layoutParams as LayoutParams
            p.bottomMargin = it.animatedValue as Int
            layoutParams = p
        }
        play(animator, null)
    }

    fun disappear() {
        compositeDisposable.clear()
        play(ValueAnimator.ofFloat(alpha, 0f), FadeOutUpdater(this))
    }

    fun dismiss() {
        compositeDisposable.clear()
        play(ValueAnimator.ofFloat(1f, 0f), ScaleFadeOutUpdater(this))
    }

    private fun play(animator: ValueAnimator, updater: ValueAnimator.AnimatorUpdateListener?) {
        updater?.let { animator.addUpdateListener(it) }
        animator.duration = 300L
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                animating = false
            }
        })
        animating = true
        animator.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        compositeDisposable.clear()
    }
}
