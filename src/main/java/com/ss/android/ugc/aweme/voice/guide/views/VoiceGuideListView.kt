/*
 * Builds a voice hint strip made of a title TextView and a horizontal row of tappable text
 * buttons. The layout mode comes from XML in the constructor or from a later setMode call. It
 * decides whether the title and the row share one line or stack, and it reattaches both views with
 * matching gravity and margins. setButtons fills the row from label/action pairs, and each
 * button's ButtonClickListener runs its action unless ViewDebouncer flags the tap as rapid. Each
 * method first asks PatchProxy.proxy and returns at once when the result reports isSupported.
 */
package com.ss.android.ugc.aweme.voice.guide.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.feed.util.DisplayUtils
import app.car.status.ViewDebouncer
import app.voice.guide.VoiceGuideButtons
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R

class VoiceGuideListView : LinearLayout {
    /**
     * Fallback title, used when the hintText attribute is absent: a fixed prefix followed by
     * VoiceGuideButtons.viaName.
     */
    private val defaultTitle = "试试说：" + VoiceGuideButtons.viaName

    /**
     * Starts at -1, so the first setMode call with any other value lays the view out; after that,
     * setMode skips any call that repeats the current mode.
     */
    private var layoutMode: Int = -1
    private val titleView: TextView = TextView(context)
    /**
     * The button row keeps its children across mode changes, because setMode detaches only the
     * container itself and not the buttons inside it.
     */
    val buttonContainer: LinearLayout = LinearLayout(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val ss = context.obtainStyledAttributes(attrs, R.styleable.VoiceGuideListView, 0, 0)
        try {
            // When the attribute is unset the mode defaults to 1, which gives the vertical,
            // start-aligned layout.
            val mode = ss.getInt(R.styleable.VoiceGuideListView_layoutMode, 1)
            setMode(mode)
            setVIATitle(ss.getString(R.styleable.VoiceGuideListView_hintText) ?: defaultTitle)
        } finally {
            // Recycling in finally returns the TypedArray even if setMode or setVIATitle throws.
            ss.recycle()
        }
    }

    private fun setVIATitle(text: String) {
        if (PatchProxy.proxy(arrayOf<Any>(text), this, changeQuickRedirect, false, 143279).isSupported) return
        titleView.text = text
        titleView.textSize = 16f
        titleView.setTextColor(ContextCompat.getColor(context, R.color.white))
    }

    fun setButtons(buttons: List<Pair<String, () -> Unit>>, force: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>(buttons, java.lang.Byte.valueOf(if (force) 1.toByte() else 0.toByte())), this, changeQuickRedirect, false, 143273).isSupported) return
        // Without force, an existing set of buttons stays and the new list is ignored; force or an
        // empty row triggers a full rebuild, and an empty list just leaves the row cleared.
        if (force || buttonContainer.childCount == 0) {
            buttonContainer.removeAllViews()
            if (buttons.isEmpty()) return
            buttons.forEachIndexed { index, item ->

                val buttonView = TextView(context)
                buttonView.text = item.first
                buttonView.textSize = 15f
                buttonView.typeface = Typeface.DEFAULT_BOLD
                buttonView.setTextColor(ContextCompat.getColor(context, R.color.white))
                buttonView.gravity = Gravity.CENTER
                // Adds 16dp of padding on each side; the height is fixed at 33dp by the addView
                // call below, so gravity centers the label vertically.
                buttonView.setPadding(DisplayUtils.dpToPx(16).toInt(), 0, DisplayUtils.dpToPx(16).toInt(), 0)
                buttonView.background = ContextCompat.getDrawable(context, R.drawable.bg_feed_voice_guide_btn)
                // Binds the listener to this button and its pair, so the debounce check uses this
                // button rather than the view passed to onClick.
                buttonView.setOnClickListener(ButtonClickListener(buttonView, item))
                buttonContainer.addView(buttonView, LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPx(33).toInt())
                // Every button after the first gets a 16dp start gap; with three buttons, the gaps
                // fall before the second and the third. The params object is the one addView
                // attached, so editing it here takes effect.
                if (index != 0) {
                    val lp = buttonView.layoutParams as? LayoutParams
                    lp?.marginStart = DisplayUtils.dpToPx(16).toInt()
                }

            }
        }
    }

    // Mode 2 puts the title and the buttons in one row; the other modes stack them.
    fun setMode(mode: Int?) {
        if (PatchProxy.proxy(arrayOf<Any?>(mode), this, changeQuickRedirect, false, 143276).isSupported) return

        // A null or unchanged mode is ignored, so repeated calls do not tear down and rebuild the
        // children.
        if (mode == null || layoutMode == mode) return
        layoutMode = mode
        // Detaches the title and the button row so they can be re-added in order; the row keeps
        // its buttons.
        removeAllViews()
        if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 143271).isSupported) {
            if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 143278).isSupported) {
                orientation = if (layoutMode == 2) HORIZONTAL else VERTICAL
                // Mode 0 centers the children horizontally in the stack, mode 2 centers them
                // vertically in the row, and any other mode aligns them to start.
                gravity = when (layoutMode) {
                    0 -> Gravity.CENTER_HORIZONTAL
                    2 -> Gravity.CENTER_VERTICAL
                    else -> Gravity.START
                }
            }
            // The title is fixed at 22dp high and is always added before the button row.
            addView(titleView, LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPx(22).toInt())
            if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 143272).isSupported) {
                buttonContainer.orientation = HORIZONTAL
                addView(buttonContainer, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                (buttonContainer.layoutParams as? LayoutParams)?.let {
                    // Reads the orientation set just above: in a row the buttons sit 12dp after
                    // the title, in a stack 12dp below it. Both margins are written, so switching
                    // modes clears the old margin.
                    if (orientation == HORIZONTAL) {
                        it.marginStart = DisplayUtils.dpToPx(12).toInt()
                        it.topMargin = 0
                    } else {
                        it.marginStart = 0
                        it.topMargin = DisplayUtils.dpToPx(12).toInt()
                    }
                }
            }
        }
    }

    /**
     * Runs item.second only when ViewDebouncer.isRapidClick(boundView) returns false, so taps it
     * flags for that button are dropped.
     */
    class ButtonClickListener(
        private val boundView: View,
        private val item: Pair<String, () -> Unit>
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 143268).isSupported) return

            if (!ViewDebouncer.isRapidClick(boundView)) {
                item.second.invoke()
            }
        }

        companion object {
            /**
             * Each class has its own changeQuickRedirect, which starts null and is passed to
             * PatchProxy.proxy by that class's methods.
             */
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }


    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }


}
