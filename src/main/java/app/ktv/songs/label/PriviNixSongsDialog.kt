/*
 * Shows the anchor's song-selection panel as a bottom sheet driven by an externally assigned
 * KtvAnchorViewModel. On show it may log a page view and adds the time the dialog was closed to
 * lastPlayTime. On view destruction it resets the view model and stamps lastSeekTime, which the
 * next show reads. onViewCreated loads the panel widget through WidgetManager, sharing the view
 * model's data center, and observes the tab so the keyboard is hidden on the selected tab. Every
 * override and listener first lets PatchProxy take over the call.
 */
package app.ktv.songs.label

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import app.accessibility.widget.CommonDialogFragment
import app.ktv.anchor.KtvAnchorViewModel
import app.ktv.conflict.KtvComponent
import app.ktv.music.stats.KtvLogger
import app.ui.util.DisplayUtils
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.privinix.v1.view.PriviNixSongsPanelBaseWidget
import com.bytedance.ies.sdk.widgets.WidgetManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PriviNixSongsDialog : CommonDialogFragment() {

    /**
     * Must be assigned before showing; while null, the dialog skips logging, timing, the panel
     * widget and the tab observer.
     */
    var viewModel: KtvAnchorViewModel? = null

    override fun showSafely(fragmentManager: FragmentManager, tag: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(fragmentManager, tag), this, changeQuickRedirect, false, 76584).isSupported) {
            return
        }
        super.showSafely(fragmentManager, tag)
        viewModel?.let {
            // The request-page-show event is reported only when singing is disabled on the view
            // model.
            if (!it.singEnabled) {
                KtvLogger.instance.reportRequestPageShow(it.liveType, it.roomType)
            }
            // Adds the closed interval: lastPlayTime 10000, lastSeekTime 50000 stamped at the last
            // destroy, now 53000, gives 13000.
            it.lastPlayTime = it.lastPlayTime + System.currentTimeMillis() - it.lastSeekTime
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 76585).isSupported) {
            return
        }
        // Window features must be requested before super.onActivityCreated sets the dialog's
        // content view, otherwise Android throws.
        this.dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.dialog?.setCanceledOnTouchOutside(true)
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.let {
            // Full width, with height 1.2 times the screen width, so a 1080 px wide screen gives a
            // 1296 px tall sheet.
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, (DisplayUtils.getScreenWidth(it.context) * 1.2f).toInt())
            it.setGravity(Gravity.BOTTOM)
            it.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            // Reassigning the attributes pushes the changed layout parameters to the window.
            it.attributes = it.attributes
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 76577).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        // setStyle must run in onCreate, before the dialog itself is created.
        setStyle(STYLE_NO_TITLE, R.style.garvinia_ktv_dialog_with_status_bar)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val result = PatchProxy.proxy(arrayOf<Any?>(inflater, container, savedInstanceState), this, changeQuickRedirect, false, 76580)
        return if (result.isSupported) {
            result.result as View?
        } else inflater.inflate(R.layout.garvinia_dialog_ktv_anchor_songs_select, container, false)
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 76586).isSupported) {
            return
        }
        // The reset happens first, and the timestamp taken here is what showSafely later subtracts
        // to measure the closed time.
        viewModel?.reset()
        viewModel?.lastSeekTime = System.currentTimeMillis()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view, savedInstanceState), this, changeQuickRedirect, false, 76579).isSupported) {
            return
        }

        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.close).setOnClickListener {
            if (PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 76574).isSupported) {
                return@setOnClickListener
            }
            onCloseClicked()
        }

        // The panel widget and the tab observer are set up only when the host context is a
        // FragmentActivity.
        if (context is FragmentActivity) {
            viewModel?.let { model ->
                val widget = PriviNixSongsPanelBaseWidget(model)
                // This separate proxy check lets a patch replace just the widget loading while the
                // observer below is still registered.
                if (!PatchProxy.proxy(arrayOf<Any?>(widget), this, changeQuickRedirect, false, 76578).isSupported) {
                    val widgetManager = WidgetManager.of(this, view)
                    // The widget manager reads the view model's data center, so the panel shares
                    // state with the rest of the view model.
                    widgetManager.setDataCenter(viewModel?.dataCenter)
                    widgetManager.load(R.id.panel_widget, widget)
                }
                model.tabTypeLive.observe(this, Observer {
                    if (!PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 76573).isSupported
                            && it == SongTab.TAB_SELECTED) {
                        hideKeyboard()
                    }
                })
            }
        }
    }

    override fun onCloseClicked() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 76587).isSupported) {
            return
        }
        // The player event is dispatched before super.onCloseClicked, and only when KtvComponent
        // reports flag 1.
        if (KtvComponent.hasFlag(1)) viewModel?.dispatchPlayerEvent(0)
        super.onCloseClicked()
    }

    private fun hideKeyboard() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 76575).isSupported) {
            return
        }
        val dialog = dialog
        val context = context
        if (dialog == null || context == null) return
        // With no focused view there is no window token, so there is nothing to hide.
        val focusView = dialog.currentFocus ?: return
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .apply {
                    // The keyboard is hidden only while the input method is active.
                    if (isActive) {
                        hideSoftInputFromWindow(
                                focusView.windowToken,
                                0
                        )
                    }
                }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
