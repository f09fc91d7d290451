/*
 * Sizes and fills a DecorationView once its image finishes loading. Image pixel sizes, rectangles
 * and text size from roomDecoration are halved and then converted from dp to pixels. Only type 1
 * decorations get the text view and, for appointments, the reservation button; other types hide
 * both. Start and failure callbacks do nothing, so the view stays as it was until a success
 * arrives.
 */
package app.live.fans.widget

import android.widget.FrameLayout
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.common.util.ImageLoader2.ImageLoadListener
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.livesdk.R
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/** Lays out the decoration's text and reservation button once its image has loaded. */
class DecorationImageCallback(@JvmField val widget: DecorationView) : ImageLoadListener {
    /**
     * Set on the first successful load and never reset here, so later success callbacks are
     * ignored and the listeners are not attached twice.
     */
    @JvmField
    var loaded = false

    override fun onLoadStart(img: ImageModel) {
        if (PatchProxy.proxy(arrayOf<Any?>(img), this, changeQuickRedirect, false, 55394).isSupported) {
            return
        }
    }

    override fun onLoadSuccess(img: ImageModel, w: Int, h: Int, animate: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(img, w, h, if (animate) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 55392).isSupported) {
            return
        }
        if (loaded) {
            return
        }
        loaded = true
        val layout = widget
        // The image size is halved before the dp conversion: a 300x120 image gives 150x60 dp,
        // which is 300x120 px at density 2.
        layout.viewWidth = UIUtils.dip2Px(layout.getContext(), (w + 0.0f) / 2.0f).toInt()
        val layout2 = widget
        layout2.viewHeight = UIUtils.dip2Px(layout2.getContext(), (h + 0.0f) / 2.0f).toInt()
        val layout3 = widget
        // The offsets are half of the pixel size just computed, e.g. 300 px wide gives leftOffset
        // 150. They must be set before updateDecorationLayout reads them.
        layout3.leftOffset = (layout3.viewWidth / 2)
        layout3.topOffset = (layout3.viewHeight / 2)
        DecorationView.updateDecorationLayout(layout3, true)
        // The listener is told about the new layout only in editable mode.
        if (widget.editable) {
            val h0 = widget.listener
            h0?.onLayoutUpdated()
        }
        if (1 == widget.roomDecoration.type) {
            val layoutParams = widget.textView!!.getLayoutParams()
            val layoutParams2 = layoutParams as FrameLayout.LayoutParams
            // Margins and size change only when inputRect has exactly four entries (left, top,
            // width, height). For example, [40, 20, 200, 60] becomes 20, 10, 100, 30 dp. Otherwise
            // the existing layout params are kept.
            if (widget.roomDecoration.inputRect != null && widget.roomDecoration.inputRect.size == 4) {
                layoutParams2.leftMargin = UIUtils.dip2Px(widget.getContext(), widget.roomDecoration.inputRect[0] / 2.0f).toInt()
                layoutParams2.topMargin = UIUtils.dip2Px(widget.getContext(), widget.roomDecoration.inputRect[1] / 2.0f).toInt()
                layoutParams2.width = UIUtils.dip2Px(widget.getContext(), widget.roomDecoration.inputRect[2] / 2.0f).toInt()
                layoutParams2.height = UIUtils.dip2Px(widget.getContext(), widget.roomDecoration.inputRect[3] / 2.0f).toInt()
            }
            // textAlignment 3 picks one gravity; every other value gets the other.
            if (widget.roomDecoration.textAlignment == 3) {
                widget.textView!!.setGravity(8388611)
            } else {
                widget.textView!!.setGravity(17)
            }
            widget.textView!!.setLayoutParams(layoutParams2)
            // The stored text size is halved as well, so 28 becomes 14.
            widget.textView!!.setTextSize(1, widget.roomDecoration.textSize.toFloat() / 2)
            // The colour arrives through a callback from the helper, so the text colour may be set
            // after the rest of this method has run.
            DecorationView.helper.applyColorCallback(widget.roomDecoration.textColor) { num ->
                if (PatchProxy.proxy(arrayOf<Any?>(num), this, changeQuickRedirect, false, 55389).isSupported) {
                    return@applyColorCallback
                }
                widget.textView!!.setTextColor(num)
            }
            // Text falls back from the widget's own content to the decoration's content, and then
            // to an empty string.
            var content = widget.content
            if (content == null) {
                content = widget.roomDecoration.content
            }
            if (content == null) {
                content = ""
            }
            widget.textView!!.setText(content)
            // Fixed-layout decorations get no text click handler at all.
            if (!widget.isFixedLayout) {
                widget.textView!!.setOnClickListener { view ->
                    if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 55390).isSupported) {
                        return@setOnClickListener
                    }
                    // Appointment text cannot be edited. The toast appears only in editable mode,
                    // and the listener is not called.
                    if (widget.roomDecoration.isAppointment()) {
                        if (widget.editable) {
                            ToastUtils.showToast(ScreenUtils2.getString(R.string.garvinia_decoration_can_not_edit_text_reserve))
                        }
                        return@setOnClickListener
                    }
                    val h = widget.listener
                    if (h != null && widget.editable) {
                        h.onTextUpdated(widget.content ?: "", widget.roomDecoration)
                    }
                }
            }
            widget.textView!!.setVisibility(0)
            if (widget.roomDecoration.isAppointment()) {
                val layoutParams3 = widget.buttonView!!.getLayoutParams()
                val layoutParams4 = layoutParams3 as FrameLayout.LayoutParams
                val s = widget.roomDecoration.reservation
                // The button is sized, styled and wired only when the reservation has a four-entry
                // btnRect; otherwise the button view is left as it was.
                if (s != null && s.btnRect != null && s.btnRect.size == 4) {
                    layoutParams4.leftMargin = UIUtils.dip2Px(widget.getContext(), s.btnRect[0].toFloat() / 2.0f).toInt()
                    layoutParams4.topMargin = UIUtils.dip2Px(widget.getContext(), s.btnRect[1].toFloat() / 2.0f).toInt()
                    layoutParams4.width = UIUtils.dip2Px(widget.getContext(), s.btnRect[2].toFloat() / 2.0f).toInt()
                    layoutParams4.height = UIUtils.dip2Px(widget.getContext(), s.btnRect[3].toFloat() / 2.0f).toInt()
                    widget.buttonView!!.setLayoutParams(layoutParams4)
                    if (s.isReserved) {
                        DecorationView.showHasReservedButton(widget)
                    } else {
                        DecorationView.showReservedButton(widget)
                    }
                    UIUtils.setViewVisibility(widget.buttonView, 0)
                    widget.buttonView!!.setOnClickListener { view ->
                        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 55391).isSupported) {
                            return@setOnClickListener
                        }
                        // Uses the same reservation object captured above, so it reads
                        // appointmentId and isReserved as they are at click time.
                        DecorationView.onSubscribeClick(widget, s.appointmentId, s.isReserved)
                    }
                }
                // Auto-book tracking runs for every appointment decoration, whether or not the
                // button was laid out.
                DecorationView.trackAutoBook(widget, s!!.isReserved)
            } else {
                UIUtils.setViewVisibility(widget.buttonView, 8)
            }
        } else {
            widget.textView!!.setVisibility(8)
            widget.buttonView!!.setVisibility(8)
        }
        // The decoration itself becomes visible only after all of the layout above is applied.
        widget.setVisibility(0)
    }

    /**
     * A failed load leaves the decoration's visibility and loaded flag untouched, so a later
     * successful load can still lay it out.
     */
    override fun onLoadFailed(img: ImageModel, e: Exception) {
        if (PatchProxy.proxy(arrayOf<Any?>(img, e), this, changeQuickRedirect, false, 55393).isSupported) {
            return
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
