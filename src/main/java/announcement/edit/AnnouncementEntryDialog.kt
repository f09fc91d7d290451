/*
 * Bottom-anchored dialog that hosts an AnnouncementEntryWidget and colours its container, title
 * and divider for a light or dark theme. Callers go through show, which sets the public fields
 * before the fragment is displayed. The lazy themeStyle, entryWidget and widgetManager read those
 * fields on first use in onViewCreated, so later changes do not reach a view that is already
 * built. onActivityCreated pins the window full-width at the bottom and may dim the background,
 * and onDismiss notifies closeListener after the superclass handles the dismissal.
 */
package announcement.edit

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.accessibility.widget.CommonDialogFragment
import app.common.util.ResUtil
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.announcement.AnnouncementEntryWidget
import com.bytedance.android.livesdkapi.announcement.IAnnouncementService
import com.bytedance.ies.sdk.widgets.WidgetManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AnnouncementEntryDialog : CommonDialogFragment() {

    /**
     * Receives onClose each time onDismiss passes its PatchProxy check.
     */
    interface OnCloseListener {
        fun onClose()
    }

    /**
     * Plain fields read by the lazy members; only values set before their first use take effect.
     */
    var closeListener: OnCloseListener? = null
    var isLightTheme = false
    var title = ""
    var anchorId = ""

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /** Shows the entry dialog over a FragmentActivity; any other context shows nothing. */
        fun show(context: Context, isLightTheme: Boolean, anchorId: String, closeListener: OnCloseListener?, title: String) {
            val activity = context as? FragmentActivity ?: return
            // The fields are set before showDialog so that the lazies, which are evaluated after
            // the view exists, see these values.
            val dialog = AnnouncementEntryDialog()
            dialog.isLightTheme = isLightTheme
            dialog.anchorId = anchorId
            dialog.closeListener = closeListener
            dialog.title = title
            CommonDialogFragment.showDialog(activity, dialog)
        }
    }

    private val themeStyle by lazy {
        // The light theme loads light background, text and divider resources; otherwise
        // ThemeStyle's default arguments supply the dark set.
        if (isLightTheme) {
            ThemeStyle(ResUtil.getDrawable(R.drawable.garvinia_bg_light_announcement_dialog),
                    ResUtil.getColor(R.color.garvinia_douyin_light_TextPrimary),
                    ResUtil.getColor(R.color.garvinia_douyin_light_DialogDivider))
        } else ThemeStyle()
    }

    private val entryWidget by lazy {
        // Created once per dialog with the chosen theme and anchor id; the other arguments are
        // fixed.
        AnnouncementEntryWidget(isLightTheme, anchorId, null, "", false, false)
    }

    /**
     * It binds to this fragment and its view, so it must first be touched after onCreateView has
     * returned a view, as onViewCreated does.
     */
    private val widgetManager by lazy {  WidgetManager.of(this, view) }

    /**
     * The default arguments are evaluated on each construction, so ThemeStyle() fetches the dark
     * resources; bgColorRes holds a Drawable.
     */
    class ThemeStyle(val bgColorRes: Drawable = ResUtil.getDrawable(R.drawable.garvinia_bg_prelive_setting),
                     @ColorInt val textColor: Int = ResUtil.getColor(R.color.garvinia_douyin_dark_TextPrimary),
                     @ColorInt val dividerColor: Int = ResUtil.getColor(R.color.garvinia_douyin_dark_DialogDivider))



    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 34346).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        /**
         * Removes the title and applies the bottom-dialog style in onCreate, so the style is in
         * place before the dialog is built.
         */
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.garvinia_common_bottom_dialog_normal)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // When the proxy handles the call, its result is returned as the view and nothing is
        // inflated.
        val patchRedirect = PatchProxy.proxy(arrayOf<Any?>(inflater, container, savedInstanceState), this, changeQuickRedirect, false, 34353)
        if (patchRedirect.isSupported) return patchRedirect.result as View?
        return inflater.inflate(R.layout.garvinia_dialog_announcement_entry, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view, savedInstanceState), this, changeQuickRedirect, false, 34352).isSupported) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        // Loading the widget here first touches widgetManager and entryWidget, and this happens
        // only once the view exists.
        this.widgetManager.load(R.id.mFlAnnouncementEntryDialogEntryWidget, this.entryWidget)
        view.findViewById<LinearLayout>(R.id.mTvAnnouncementEntryDialogContainer).background = this.themeStyle.bgColorRes
        view.findViewById<AppCompatTextView>(R.id.mTvAnnouncementEntryDialogTitle).setTextColor(this.themeStyle.textColor)
        view.findViewById<View>(R.id.mAnnouncementEntryDialogDividerLine).setBackgroundColor(this.themeStyle.dividerColor)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 34355).isSupported) {
            return
        }
        this.dialog!!.requestWindowFeature(1)
        // An outside tap dismisses the dialog, which leads to onDismiss and the close listener.
        this.dialog!!.setCanceledOnTouchOutside(true)
        super.onActivityCreated(savedInstanceState)
        // The window settings follow super.onActivityCreated: full width, height sized to the
        // content, pinned to the bottom.
        dialog!!.window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Dimming at half opacity applies to the request pages the announcement service allows.
            if (IAnnouncementService.isRequestPageAllowed(anchorId)) {
                addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                setDimAmount(0.5f)
            }
        }
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 34357).isSupported) {
            return
        }
        super.onDestroyView()
    }

    override fun onDismiss(di: DialogInterface) {
        if (PatchProxy.proxy(arrayOf<Any?>(di), this, changeQuickRedirect, false, 34356).isSupported) {
            return
        }
        super.onDismiss(di)
        // The listener runs after the superclass has handled the dismissal, whatever caused it.
        this.closeListener?.onClose()
    }
}
