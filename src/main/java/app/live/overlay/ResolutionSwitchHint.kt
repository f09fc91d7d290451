/*
 * Shows a one-line hint about playback resolution, built from an inflated layout with a prefix
 * text, a tappable resolution name, an optional icon, a postfix text and a close button. Callers
 * drive it through showState, which first resets every child to hidden and white and then reveals
 * the pieces for one numeric state. Taps go to SwitchCallback: the close button always reports
 * onCloseClicked, while the resolution name asks for a switch only after a state that set
 * switchable.
 */
package app.live.overlay

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.common.util.ScreenUtils2
import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

@SuppressLint("ViewConstructor")
class ResolutionSwitchHint(
    context: Context,
    private val callback: SwitchCallback
) : LinearLayout(context), View.OnClickListener {
    /**
     * Implemented by the owner. The view never switches resolution itself and only forwards taps
     * here.
     */
    interface SwitchCallback {
        fun onCloseClicked()
        fun switchResolution(certainResolution: String?)
    }

    /**
     * The layout is inflated with this view as root and attached, so inflate returns this view and
     * rootView refers to the hint itself.
     */
    private var rootView: View? = null

    private var closeButton: ImageView? = null
    private var hintPrefix: TextView? = null
    private var resolutionName: TextView? = null
    private var resolutionIcon: View? = null
    private var hintPostfix: TextView? = null
    /**
     * True only after showState with state 3 or 5. Every showState call clears it first.
     */
    private var switchable = false

    init {
        // All child references stay null when PatchProxy reports this block as supported. Each
        // later use goes through a safe call, so the view then shows nothing and no click
        // listeners are set.
        if (!PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                44342
            ).isSupported
        ) {
            rootView = LayoutInflater.from(getContext())
                .inflate(R.layout.garvinia_switch_resolution_hint_layout, this, true)
            rootView?.let {
                closeButton = it.findViewById<ImageView>(R.id.close_btn)
                hintPrefix = it.findViewById<TextView>(R.id.hint_prefix)
                hintPostfix = it.findViewById<TextView>(R.id.switch_hint_postfix)
                resolutionName = it.findViewById<TextView>(R.id.resolution_name)
                resolutionIcon = it.findViewById<View>(R.id.resolution_icon)
                closeButton?.setOnClickListener(this)
                resolutionName?.setOnClickListener(this)
            }
        }
    }

    fun showState(certainResolution: String?, state: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(certainResolution, state),
                this,
                changeQuickRedirect,
                false,
                44347
            ).isSupported
        ) {
            return
        }
        // Reset step: without it, a previous state's visible pieces, HDR text color or icon
        // background would carry into the next state.
        if (!PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                44345
            ).isSupported
        ) {
            switchable = false
            rootView?.visibility = View.VISIBLE
            hintPrefix?.visibility = View.GONE
            closeButton?.visibility = View.GONE
            resolutionName?.visibility = View.GONE
            resolutionIcon?.visibility = View.GONE
            hintPostfix?.visibility = View.GONE
            resolutionIcon?.background = null
            hintPostfix?.setTextColor(ScreenUtils2.getColor3(R.color.white))
            hintPrefix?.setTextColor(ScreenUtils2.getColor3(R.color.white))
            resolutionName?.setTextColor(ScreenUtils2.getColor3(R.color.white))
        }
        // An unlisted state leaves the reset result: the root visible but every child hidden.
        when (state) {
            // waiting for the switch
            1 -> {
                hintPrefix?.let {
                    it.text = it.context.getText(R.string.garvinia_vs_switch_resolution_waiting_prefix)
                    it.setVisibility(View.VISIBLE)
                }
                resolutionName?.let {
                    it.text = certainResolution
                    it.setVisibility(View.VISIBLE)
                }
                hintPostfix?.let {
                    it.text =
                        it.context.getText(R.string.garvinia_vs_switch_resolution_waiting_postfix)
                    it.setVisibility(View.VISIBLE)
                }
            }

            // switch succeeded
            2 -> {
                // Success shows the name without the postfix and without enabling taps.
                hintPrefix?.let {
                    it.text = it.context.getText(R.string.garvinia_vs_switch_resolution_success)
                    it.setVisibility(View.VISIBLE)
                }
                resolutionName?.let {
                    it.text = certainResolution
                    it.visibility = View.VISIBLE
                }
            }

            // playback is slow, offer a switch
            3 -> {
                // For example, showState("720p", 3) shows the slow hint with 720p and the close
                // button, and a later tap on 720p calls switchResolution("720p").
                hintPrefix?.let {
                    it.text = it.context.getText(R.string.garvinia_vs_slow_hint)
                    it.visibility = View.VISIBLE
                }
                resolutionName?.let {
                    it.text = certainResolution
                    it.visibility = View.VISIBLE
                }
                closeButton?.visibility = View.VISIBLE
                switchable = true
            }

            // switch failed
            4 -> {
                // Failure shows only the prefix, and the resolution name stays hidden.
                hintPrefix?.let {
                    it.text = it.context.getText(R.string.garvinia_vs_switch_resolution_fail)
                    it.visibility = View.VISIBLE
                }
            }

            // resolution degraded
            5 -> {
                hintPrefix?.let {
                    // The resolution goes into the formatted prefix and the name view stays
                    // hidden, so although switchable is set, only the close button can be tapped.
                    it.text = ScreenUtils2.getFormattedString(
                        R.string.garvinia_vs_resolution_degrade_hint,
                        certainResolution
                    )
                    it.visibility = View.VISIBLE
                }
                resolutionName?.visibility = View.GONE
                closeButton?.visibility = View.VISIBLE
                switchable = true
            }

            // waiting for the HDR switch
            6 -> {
                // States 6 and 7 show the icon instead of the name and recolor both texts.
                // certainResolution is ignored in these states.
                hintPrefix?.let {
                    it.text = ScreenUtils2.getString(R.string.garvinia_vs_switch_resolution_waiting_prefix)
                    it.visibility = View.VISIBLE
                    it.setTextColor(ScreenUtils2.getColor3(R.color.garvinia_vs_hdr_resolution_hint))
                }
                resolutionIcon?.let {
                    it.setBackgroundResource(R.drawable.garvinia_ic_vs_hdr_resolution_tip)
                    it.visibility = View.VISIBLE
                }
                hintPostfix?.let {
                    it.text = ScreenUtils2.getString(R.string.garvinia_vs_switch_resolution_waiting_postfix)
                    it.visibility = View.VISIBLE
                    it.setTextColor(ScreenUtils2.getColor3(R.color.garvinia_vs_hdr_resolution_hint))
                }
            }

            // HDR switch succeeded
            7 -> {
                hintPrefix?.let {
                    it.text = ScreenUtils2.getString(R.string.garvinia_vs_hdr_success_hint_prefix)
                    it.visibility = View.VISIBLE
                    it.setTextColor(ScreenUtils2.getColor3(R.color.garvinia_vs_hdr_resolution_hint))
                }
                resolutionIcon?.let {
                    it.setBackgroundResource(R.drawable.garvinia_ic_vs_hdr_resolution_tip)
                    it.visibility = View.VISIBLE
                }
                hintPostfix?.let {
                    it.text = ScreenUtils2.getString(R.string.garvinia_vs_hdr_success_hint_postfix)
                    it.visibility = View.VISIBLE
                    it.setTextColor(ScreenUtils2.getColor3(R.color.garvinia_vs_hdr_resolution_hint))
                }
            }

            else -> {}
        }
    }

    override fun onClick(view: View?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(view),
                this,
                changeQuickRedirect,
                false,
                44346
            ).isSupported
        ) {
            return
        }
        // The close button is handled regardless of switchable.
        if (view?.id == R.id.close_btn) {
            callback.onCloseClicked()
        } else if (view?.id == R.id.resolution_name && switchable) {
            // The resolution is read back from the name view's current text, which is
            // certainResolution from the last state that set it. It becomes an empty string when
            // the view is not a TextView or its text is null.
            val certainResolution = (view as? TextView)?.text?.toString() ?: ""
            callback.switchResolution(certainResolution)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
