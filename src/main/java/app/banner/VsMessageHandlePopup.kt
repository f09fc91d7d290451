/*
 * Shows a small bubble popup next to an anchor view with an agree action and a report action,
 * fading it in with an elastic curve and fading it out before the window closes. showAbove picks
 * the screen position and arrow side, installs a TriangleDrawable background and a matching
 * content margin, then starts showAnim; when showAnim ends, a 5 s auto-dismiss timer starts.
 * Button taps and the window's own dismiss both go through dismiss, which cancels that timer and
 * runs hideAnim. Only hideAnim's end calls internalDismiss to remove the window. Sizes and text
 * sizes depend on whether popupScene is PORTRAIT_DANMAKU.
 */
package app.banner

import android.animation.TimeInterpolator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.PopupWindow
import android.widget.TextView
import app.common.util.ResUtil
import app.logging.LogUtils
import app.ui.util.AnimationDsl
import app.ui.util.AnimatorBuilder
import app.ui.util.debounceClick
import com.bytedance.android.live.utility.R
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlin.math.pow
import kotlin.math.sin

class VsMessageHandlePopup(
	private val context: Context,
	private val actionListener: ActionListener?,
	private val dismissListener: StateListener?,
	onMessageHandleCallback: DismissCallback,
	private val popupScene: PopupScene
) {
	
	companion object {
		@JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}
	
	private val handleCallback = onMessageHandleCallback
	
	private val tag = "VSMessageHandlePopup"
	
	// 消息框和左右屏幕边距
	private val sideMargin: Float = ResUtil.dpToPx(8f)
	
	// 气泡背景的圆角半径
	private val offset = ResUtil.dpToPx(4f)
	
	// 弹窗宽度
	private val popupWidth: Int
	
	// 弹窗高度
	private val popupHeight: Int
	
	// 消息框圆角
	private val cornerRadius: Float
	
	// 三角形高度
	private val arrowSize: Float
	
	/**
	 * Created before init because init configures it; it keeps a reference to this popup so its
	 * dismiss can route back to the animated dismiss below.
	 */
	private val popup = MessagePopupWindow(this, context)
	
	// 内容容器
	private val contentContainer: View
	
	// 同意view
	private val agreeView: View
	
	// 举报View
	private val reportView: View
	
	private val agreePlusView: TextView
	
	private val agreeOneView: TextView
	
	// 举报文字
	private val reportText: TextView
	
	// 根布局
	private val rootView: View
	
	// 自动消失
	private var dismissDisposable: Disposable? = null
	
	// 显示动画
	val showAnim: AnimatorBuilder.AnimatorController
	
	// 隐藏动画
	private val hideAnim: AnimatorBuilder.AnimatorController
	
	/**
	 * Property initializers run in declaration order, so this is already set when init hands it to
	 * showAnim.
	 */
	private val interpolator = ElasticOutInterpolator
	
	/**
	 * Sizes are fixed once here: PORTRAIT_DANMAKU gets 75x30 dp with a 6 dp arrow, any other scene
	 * 100x37 dp with a 7 dp arrow.
	 */
	init {
		if (popupScene == PopupScene.PORTRAIT_DANMAKU) {
			popupWidth = ResUtil.dpToPx(75f).toInt()
			popupHeight = ResUtil.dpToPx(30f).toInt()
			cornerRadius = ResUtil.dpToPx(2f)
			arrowSize = ResUtil.dpToPx(6f)
		} else {
			popupWidth = ResUtil.dpToPx(100f).toInt()
			popupHeight = ResUtil.dpToPx(37f).toInt()
			cornerRadius = ResUtil.dpToPx(3f)
			arrowSize = ResUtil.dpToPx(7f)
		}
		val view = LayoutInflater.from(context).inflate(R.layout.garvinia_vs_message_handle_popup, null)
		popup.contentView = view
		popup.width = popupWidth
		popup.height = popupHeight
		// An outside touch dismisses the window through the overridden MessagePopupWindow.dismiss,
		// so hideAnim still plays.
		popup.isOutsideTouchable = true
		// The window background is transparent, so the only visible shape is the TriangleDrawable
		// that showAbove sets on rootView.
		popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
		// 0 turns off PopupWindow's own window animation, so only showAnim and hideAnim fade the
		// content.
		popup.animationStyle = 0
		
		// This runs only after the window is really gone, which is after internalDismiss at the
		// end of hideAnim.
		popup.setOnDismissListener {
			dismissListener?.onEnter()
		}
		
		rootView = popup.contentView.findViewById(R.id.root_view)
		contentContainer = popup.contentView.findViewById(R.id.content_container)
		
		agreeView = rootView.findViewById(R.id.tv_agree)
		reportView = rootView.findViewById(R.id.tv_report)
		agreePlusView = rootView.findViewById(R.id.tv_agree_plus)
		agreeOneView = rootView.findViewById(R.id.tv_agree_one)
		// The cast requires tv_report to be a TextView in the layout; otherwise construction
		// throws ClassCastException.
		reportText = reportView as TextView
		
		if (popupScene == PopupScene.PORTRAIT_DANMAKU) {
			agreePlusView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
			agreeOneView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
			reportText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9f)
		} else {
			agreePlusView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
			agreeOneView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
			reportText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
		}
		
		// The callback runs first, and dismiss then starts the fade-out.
		agreeView.setOnClickListener(debounceClick { v ->
			handleCallback.onAgree()
			this.dismiss()
		}
		)
		
		reportView.setOnClickListener(debounceClick { v ->
			handleCallback.onReport()
			this.dismiss()
		})
		
		showAnim = AnimationDsl.build {
			animate {
				target = listOf(popup.contentView)
				alpha(floatArrayOf(0f, 1f))
				duration = 380L
				interpolator = this@VsMessageHandlePopup.interpolator
				onStart = {
					actionListener?.onFailure()
				}
				// The countdown starts only after the 380 ms fade-in completes, so the popup stays
				// fully visible for about 5 s.
				onEnd = {
					actionListener?.onSuccess()
					startDismissTimer()
				}
			}
		}
		
		
		// Built once and restarted by dismiss; both parallel animations fade the same content view
		// from 1 to 0 over 80 ms.
		hideAnim = AnimationDsl.build {
			// 并行两个动画
			together {
				animate {
					target = listOf(popup.contentView)
					alpha(floatArrayOf(1f, 0f))
					duration = 80L
					interpolator = LinearInterpolator()
				}
				// 透明度动画
				animate {
					target = listOf(popup.contentView)
					alpha(floatArrayOf(1f, 0f))
					duration = 80L
					interpolator = LinearInterpolator()
				}
				onStart = {
					dismissListener?.onExit()
				}
				// internalDismiss bypasses the overridden dismiss, which would otherwise call
				// owner.dismiss again; any exception is logged instead of thrown.
				onEnd = {
					try {
						popup.internalDismiss()
					} catch (e: Exception) {
						LogUtils.error(tag, "internalDismiss; err=" + e)
					}
				}
			}
		}
	}
	
	/**
	 * 点击同意或举报时的回调
	 */
	interface DismissCallback {
		fun onAgree()
		
		fun onReport()
	}
	
	
	/**
	 * A PopupWindow whose dismiss is redirected to the owner, so a system-triggered close still
	 * plays hideAnim; internalDismiss is the only way here to reach PopupWindow.dismiss.
	 */
	class MessagePopupWindow(
		private val owner: VsMessageHandlePopup,
		context: Context
	) : PopupWindow(context) {
		
		companion object {
			@JvmField
			var changeQuickRedirect: ChangeQuickRedirect? = null
		}
		
		/**
		 * 直接关闭弹窗，不经过隐藏动画
		 */
		fun internalDismiss() {
			if (!PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 86658).isSupported) {
				super.dismiss()
			}
		}
		
		override fun dismiss() {
			if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 86659).isSupported) {
				return
			}
			owner.dismiss()
		}
	}
	
	
	/**
	 * Where the arrow sits on the bubble; TOP means the bubble is below the anchor and the arrow
	 * points up at it.
	 */
	enum class TrianglePosition {
		CENTER_TOP, // 箭头在中间，朝上
		CENTER_BOTTOM, // 箭头在中间，朝下
		RIGHT_TOP, // 箭头在右边，朝上
		RIGHT_BOTTOM, // 箭头在右边，朝下
		LEFT_TOP, // 箭头在左边，朝上
		LEFT_BOTTOM; // 箭头在左边，朝下
	}
	
	// 绘制三角形的Drawable
	inner class TriangleDrawable(private val position: TrianglePosition) : Drawable() {
		private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
		private val bounds = RectF()
		/**
		 * This is offset (4 dp) in every scene, not the outer scene-dependent cornerRadius; it
		 * sets both the body's corners and the side arrow positions.
		 */
		private var cornerRadius = offset // 圆角矩形的圆角半径
		private val path = Path()
		private val fillColor = Color.parseColor("#1A1A1A")
		
		override fun draw(canvas: Canvas) {
			if (PatchProxy.proxy(arrayOf(canvas), this, changeQuickRedirect, false, 86651).isSupported) {
				return
			}
			// 获取绘制区域
			bounds.set(getBounds())
			// The path is reused across draws, so it is reset and rebuilt from the current bounds
			// each time.
			path.reset()
			val height = bounds.height()
			val width = bounds.width()
			// 左右两侧三角形距边缘的水平距离
			val m = sideMargin + cornerRadius
			// Each branch shrinks bounds by arrowSize on the arrow side to leave a strip, then
			// draws a triangle with its base on the body edge and its apex on the outer edge. The
			// top cases set top to arrowSize and put the apex at y 0, so they assume bounds start
			// at 0. With margin 8 dp, radius 4 dp and arrow 7 dp, the LEFT apex is at 19 dp and
			// the base runs from 12 to 26 dp.
			when (position) {
				TrianglePosition.CENTER_TOP -> {
					// 上方中间的三角形
					bounds.top = arrowSize
					path.moveTo(bounds.centerX(), 0f)
					path.lineTo(bounds.centerX() - arrowSize, arrowSize)
					path.lineTo(bounds.centerX() + arrowSize, arrowSize)
					path.lineTo(bounds.centerX(), 0f)
				}
				TrianglePosition.CENTER_BOTTOM -> {
					// 下方中间的三角形
					bounds.bottom -= arrowSize
					path.moveTo(bounds.centerX(), height)
					path.lineTo(bounds.centerX() - arrowSize, bounds.bottom)
					path.lineTo(bounds.centerX() + arrowSize, bounds.bottom)
					path.lineTo(bounds.centerX(), height)
				}
				TrianglePosition.RIGHT_TOP -> {
					// 右上角
					bounds.top = arrowSize
					path.moveTo(bounds.right - m - arrowSize, 0f)
					path.lineTo(bounds.right - m - arrowSize - arrowSize, arrowSize)
					path.lineTo(bounds.right - m - arrowSize + arrowSize, arrowSize)
					path.lineTo(bounds.right - m - arrowSize, 0f)
				}
				TrianglePosition.RIGHT_BOTTOM -> {
					// 右下角
					bounds.bottom -= arrowSize
					path.moveTo(bounds.right - m - arrowSize, height)
					path.lineTo(bounds.right - m - arrowSize - arrowSize, bounds.bottom)
					path.lineTo(bounds.right - m - arrowSize + arrowSize, bounds.bottom)
					path.lineTo(bounds.right - m - arrowSize, height)
				}
				TrianglePosition.LEFT_TOP -> {
					// 左上角
					bounds.top = arrowSize
					path.moveTo(sideMargin + cornerRadius + arrowSize, 0f)
					path.lineTo(sideMargin + cornerRadius + arrowSize - arrowSize, arrowSize)
					path.lineTo(sideMargin + cornerRadius + arrowSize + arrowSize, arrowSize)
					path.lineTo(sideMargin + cornerRadius + arrowSize, 0f)
				}
				TrianglePosition.LEFT_BOTTOM -> {
					// 左下角
					bounds.bottom -= arrowSize
					path.moveTo(sideMargin + cornerRadius + arrowSize, height)
					path.lineTo(sideMargin + cornerRadius + arrowSize - arrowSize, bounds.bottom)
					path.lineTo(sideMargin + cornerRadius + arrowSize + arrowSize, bounds.bottom)
					path.lineTo(sideMargin + cornerRadius + arrowSize, height)
				}
			}
			// The triangle and the body share one fill, so they read as a single bubble.
			paint.color = fillColor
			paint.style = Paint.Style.FILL
			canvas.drawPath(path, paint)
			// 绘制圆角矩形主体
			canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint)
		}
		
		/**
		 * Alpha and color filters are ignored; the fading is done on the content view instead.
		 */
		override fun setAlpha(alpha: Int) {}
		
		override fun setColorFilter(filter: ColorFilter?) {}
		
		override fun getOpacity(): Int {
			return PixelFormat.TRANSLUCENT
		}
	}
	
	// 弹性插值器
	object ElasticOutInterpolator : TimeInterpolator {
		@JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null
		
		override fun getInterpolation(input: Float): Float {
			val proxy = PatchProxy.proxy(arrayOf<Any?>(input), this, changeQuickRedirect, false, 86660)
			// The curve is 1 + 2^(-10t)·sin((t − 0.375)·2π/1.5), a sine decaying around 1. At t=0
			// it gives 1 + sin(−π/2) = 0. At t=0.5 it gives 1 + 0.03125·0.5 ≈ 1.016, a slight
			// overshoot. At t=1 it gives about 1.0005.
			return if (proxy.isSupported) {
				proxy.result as Float
			} else (1 + 2.0.pow(-10 * input.toDouble()) * sin((input - 0.375) * (2 * Math.PI) / 1.5)).toFloat()
		}
	}
	
	private fun startDismissTimer() {
		if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 86670).isSupported) {
			return
		}
		// Emits once after 5000 ms on the main thread into AutoDismissConsumer, which receives
		// this popup; the Disposable is kept so dismiss can cancel it.
		dismissDisposable = Observable.timer(5000L, TimeUnit.MILLISECONDS)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(AutoDismissConsumer<Long>(this))
	}
	
	/**
	 * Cancels any pending auto-dismiss timer, then starts hideAnim unless it is already running,
	 * so repeated calls during the 80 ms fade don't restart it.
	 */
	fun dismiss() {
		if (!PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 86673).isSupported) {
			if (!PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 86668).isSupported) {
				dismissDisposable?.dispose()
				dismissDisposable = null
			}
			if (!hideAnim.isRunning()) {
				hideAnim.restart()
			}
		}
	}
	
	/**
	 * Centers the popup on the anchor horizontally and places it directly above, or below when
	 * there is no room above.
	 */
	fun showAbove(anchor: View) {
		val location = IntArray(2)
		anchor.getLocationOnScreen(location)
		val screenWidth = anchor.resources.displayMetrics.widthPixels
		val centerX = location[0] + anchor.width / 2
		val minX = sideMargin.toInt()
		val maxX = screenWidth - popupWidth - sideMargin.toInt()
		// coerceAtLeast runs last, so minX wins when the screen is narrower than the popup plus
		// margins. With screenWidth 1080, popupWidth 300, margin 24 and anchor centerX 30, x = 30
		// − 150 = −120, which is clamped to 24.
		val x = (centerX - popupWidth / 2).coerceAtMost(maxX).coerceAtLeast(minX)
		// The popup goes below only when its top would fall above screen y 0.
		val fromDown = location[1] - popupHeight < 0
		val y = if (fromDown) location[1] + anchor.height else location[1] - popupHeight
		// A side arrow is chosen only when clamping moved the popup off the anchor's center; in
		// the example x == minX and 30 < 24 + 150, so the arrow goes on the LEFT side.
		val position = when {
			x == minX && centerX < x + popupWidth / 2 -> if (fromDown) TrianglePosition.LEFT_TOP else TrianglePosition.LEFT_BOTTOM
			x == maxX && centerX > x + popupWidth / 2 -> if (fromDown) TrianglePosition.RIGHT_TOP else TrianglePosition.RIGHT_BOTTOM
			else -> if (fromDown) TrianglePosition.CENTER_TOP else TrianglePosition.CENTER_BOTTOM
		}
		// A new drawable is made on each show, because the arrow position is fixed when the
		// drawable is built.
		rootView.background = TriangleDrawable(position)
		updateContentMargin(fromDown)
		// The window is shown before showAnim starts, so the view being faded is attached.
		popup.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y)
		showAnim.restart()
	}
	
	fun updateContentMargin(fromDown: Boolean) {
		if (!PatchProxy.proxy(
				arrayOf<Any>(fromDown),
				this,
				changeQuickRedirect,
				false,
				86669
			).isSupported
		) {
			// Adds an arrowSize margin on the arrow side so the content sits inside the body that
			// TriangleDrawable leaves after reserving the arrow strip.
			if (fromDown) {
				UIUtils.updateLayoutMargin(contentContainer, 0, arrowSize.toInt(), 0, 0)
			} else {
				UIUtils.updateLayoutMargin(contentContainer, 0, 0, 0, arrowSize.toInt())
			}
		}
	}
}
