/*
 * Portrait short-term indicator widget that lays its icon views out left to right inside a
 * horizontal scroll view. It fades its content in when a settings switch is on, and reports an
 * icon event when the user scrolls the row by more than 5dp. onInit assigns scrollView and
 * installs the touch listener, so it must run before any touch handling relies on it.
 * computeIconRects measures detached views and returns one rect per view, in input order. Each
 * overridden entry point first offers the call to PatchProxy and returns its result when
 * isSupported is true.
 */
package com.bytedance.android.livesdk.chatroom.vs.shortterm

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView

import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.indicator.shortterm.IconReporter
import app.ui.util.DisplayUtils
import app.state.rx.CastStateObserver
import app.feature.icon.ShortTermIcon

/**
 * 竖屏态 - 短期状态指示
 */
open class VSPortraitShortTermIndicatorWidget : VSAbsShortTermIndicatorWidget(), CastStateObserver<List<ShortTermIcon>> {
	
	/**
	 * 横向滚动
	 */
	internal lateinit var scrollView: HorizontalScrollView
	
	override fun getLayoutId() = R.layout.garvinia_vs_layout_short_term_indicator_portrait

    override fun createShowAnimator(): Animator? {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 53502)
        if (result.isSupported) {
            return result.result as Animator?
        }
        // When the load-optimize switch is off, no animator is returned. Otherwise a 300 ms alpha
        // 0 to 1 animator is started here, so the caller receives one that is already running.
        return if (!LiveSettingKeys.LIVE_ENABLE_WIDGET_LOAD_OPTIMIZE_SHORTTOUCH.value) {
            null
        } else {
            ObjectAnimator.ofFloat(contentView, "alpha", 0.0f, 1.0f).setDuration(300L).also {
                it.start()
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onInit(vararg args: Any?) {
        if (PatchProxy.proxy(arrayOf<Any?>(args), this, changeQuickRedirect, false, 53505).isSupported) {
            return
        }
        super.onInit(*args)
        // 竖屏态：横向滚动
        scrollView = contentView as? HorizontalScrollView ?: HorizontalScrollView(context)
        // ACTION_DOWN stores scrollX, not the finger position, so ACTION_UP compares two scroll
        // offsets.
        var touchDownX = 0
        // 5dp间距判断
        val touchMargin = DisplayUtils.dpToPx(context, 5.0f)
        // 监听横向滑动
        scrollView.setOnTouchListener { _, event ->
            when(event.action) {
                // 按下记录位置
                MotionEvent.ACTION_DOWN -> touchDownX = scrollView.scrollX
                // 点击抬起
                MotionEvent.ACTION_UP -> {
                    // 横向滚动超过5dp时上报
                    val offset = scrollView.scrollX - touchDownX
                    // Only an increase of scrollX counts. For example, scrollX 0 at down and 40px
                    // at up with a touchMargin of 15px reports; a negative offset never does.
                    if (offset > touchMargin) {
                        IconReporter.reportIconDraw()
                    }
                }
            }
            // Returning false leaves the event unconsumed, so the scroll view still handles and
            // scrolls normally.
            false
        }
    }

    override fun onBind(vararg args: Any?) {
        if (PatchProxy.proxy(arrayOf<Any?>(args), this, changeQuickRedirect, false, 53506).isSupported) {
            return
        }
        super.onBind(*args)
    }

    override fun onReleaseData() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 53507).isSupported) {
            return
        }
        super.onReleaseData()
    }

    /**
	 * 横向排列图标区域
	 */
	override fun computeIconRects(views: List<View>): List<Rect> {
		val result = PatchProxy.proxy(arrayOf<Any?>(views), this, changeQuickRedirect, false, 53510)
		if (result.isSupported) {
			return result.result as List<Rect>
		}
		// Rects sit in one row at top 0, and each starts where the previous one ended plus
		// iconSpacing. For example, widths 40 and 60 with spacing 8 give left/right 0..40 and
		// 48..108.
		var x = 0
		val rects = views.map {
			// 测量展示
			if (it.parent != iconLayout) {
				measureView(it)
			}
			Rect(x, 0, x + it.measuredWidth, 0 + it.measuredHeight).apply {
				x += it.measuredWidth + iconSpacing
			}
		}
		return rects
	}

	/**
	 * Puts an attached icon view at the given offsets inside the icon layout.
	 */
	fun setIconViewLayoutParams(view: View, leftMargin: Int, topMargin: Int) {
		// The cast throws unless the view already carries FrameLayout.LayoutParams, so the view
		// must have been added to a FrameLayout-type parent.
		val params = view.layoutParams as FrameLayout.LayoutParams
		params.leftMargin = leftMargin
		params.topMargin = topMargin
		params.rightMargin = 0
		params.bottomMargin = 0
		params.gravity = Gravity.LEFT
		// Assigning layoutParams again makes the view request a new layout with the changed
		// margins.
		view.layoutParams = params
	}

	/**
	 * The tag string is rebuilt on every read and is keyed by this instance's hashCode.
	 */
	val logTag: String
		get() = "VSPortSTIW@${this.hashCode()}"

	override fun getSpm(): String = "a100.a100.a187"
	
	companion object {
		@JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}
}
