/*
 * Shows a BubblePopup next to an anchor view. showBubble returns early when the popup or anchor is
 * null, then posts its work to the anchor so sizes are read later, on the anchor's message queue.
 * There each BubblePosition is mapped to a Gravities value holding a gravity and offsets. That
 * value is destructured and passed to the popup's showBubble.
 */
package app.ui.bubble

import android.content.res.Resources
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object PopoverHelper {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, Resources.getSystem().displayMetrics).toInt()
    }


    /**显示气泡*/
    @JvmStatic
    fun showBubble(
        popup: BubblePopup?,
        anchor: View?,
        position: BubblePosition,
        offset: Int
    ) {
  val proxy = PatchProxy.proxy(arrayOf<Any?>(popup, anchor, position, offset),
      null, changeQuickRedirect, true,
      102393)
  if (proxy.isSupported) return
        popup ?: return
        anchor ?: return
        //计算bubble布局尺寸
        val maxWidth = {
            popup.getMaxContentWidth() - popup.getPaddingPx() * 2
        }
        val innerHeight = {
            popup.getContentHeight() - popup.getPaddingPx() * 2
        }
        anchor.post {
  if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect,
          false, 102391).isSupported) return@post
            // The destructuring follows the field order of Gravities.
            val (popupGravity, offX, offY, offsetX) = when (position) {
                BubblePosition.Left,
                BubblePosition.Top,
                -> {
                    // The shift is half the content width minus the default dimension: width 300
                    // and dimension 20 give 130 by integer division, so offX is -130 and offY is
                    // 130. Left opens at BOTTOM with offset as given; Top opens at TOP with offset
                    // negated.
                    val dimensionOffset = maxWidth() / 2 - popup.getDefaultDimension()
                    Gravities(
                        popupGravity = if (position is BubblePosition.Left) Gravity.BOTTOM else Gravity.TOP,
                        offX = -dimensionOffset.toFloat(),
                        offY = dimensionOffset,
                        offsetX = if (position is BubblePosition.Left) offset else -offset
                    )
                }
                BubblePosition.Right,
                BubblePosition.Bottom,
                -> {
                    // The mirror case: the same numbers give -170, so offX is 170 and offY is
                    // -170.
                    val dimensionOffset = -maxWidth() / 2 - popup.getDefaultDimension()
                    Gravities(
                        popupGravity = if (position is BubblePosition.Right) Gravity.BOTTOM else Gravity.TOP,
                        offX = -dimensionOffset.toFloat(),
                        offY = dimensionOffset,
                        offsetX = if (position is BubblePosition.Right) offset else -offset
                    )
                }
                BubblePosition.Start,
                BubblePosition.End,
                -> {
                    // No shift here; only the gravity and the sign of offset differ.
                    Gravities(
                        popupGravity = if (position is BubblePosition.Start) Gravity.BOTTOM else Gravity.TOP,
                        offX = 0f,
                        offY = 0,
                        offsetX = if (position is BubblePosition.Start) offset else -offset
                    )
                }
            }
            popup.showBubble(
                atView = anchor,
                direction = popupGravity,
                alignEdge = true,
                scale = offX,
                offsetX = offsetX,
                offsetY = offY
            )
        }
    }

    /**
     * T is the gravity type. Reordering the fields changes what the destructuring above receives.
     */
    private data class Gravities<T>(
        val popupGravity: T,
        val offX: Float,
        val offY: Int,
        val offsetX: Int
    )
}
