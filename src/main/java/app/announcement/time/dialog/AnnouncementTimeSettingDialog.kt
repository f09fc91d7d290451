/*
 * Shows a bottom dialog that hosts a time-selection widget for an announcement schedule and
 * reports the result through a switch listener. The companion's show sets the page, config and
 * theme flag before the fragment's view exists, because the lazy theme and widget read them on
 * first access in onViewCreated. Cancel and save clicks go to separate listener classes, which
 * dismiss the dialog and call the callback. The widget's change listener decides whether save is
 * enabled by comparing the built schedule with the starting config.
 */
package app.announcement.time.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import announcement.edit.AnnouncementAnalytics
import announcement.weekday.AnnouncementSchedule
import app.accessibility.widget.CommonDialogFragment
import app.common.util.ResUtil
import app.common.util.setVisibilityVisible
import app.logging.LogUtils
import com.bytedance.android.live.core.widget.LiveTextView
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.announcement.time.AnnouncementTimeSelectWidget
import com.bytedance.android.livesdk.chatroom.ui.DoubleColorBallAnimationView
import com.bytedance.android.livesdkapi.announcement.IAnnouncementService.AnnouncementSwitchListener
import com.bytedance.ies.sdk.widgets.WidgetManager

class AnnouncementTimeSettingDialog : CommonDialogFragment() {
    var callback: AnnouncementSwitchListener? = null
    var config: AnnouncementSchedule? = null
    var requestPage = ""
    /**
     * Read only when the lazy theme and widget are first built, so changing it after onViewCreated
     * has no effect on either.
     */
    var lightTheme = false

    /**
     * The defaults form the dark palette, and the light branch of themeLazy overrides every value;
     * default arguments call ResUtil each time a Theme is constructed.
     */
    class Theme(
        val backgroundDrawable: Drawable = ResUtil.getDrawable(R.drawable.garvinia_bg_prelive_setting),
        val titleColor: Int = ResUtil.getColor(R.color.garvinia_douyin_dark_TextPrimary),
        val cancelColor: Int = ResUtil.getColor(R.color.garvinia_douyin_dark_TextPrimary),
        val saveColor: Int = Color.parseColor("#FE2C55"),
        val disabledSaveColor: Int = Color.parseColor("#B3FFFFFF"),
        val dividerColor: Int = ResUtil.getColor(R.color.garvinia_douyin_dark_DialogDivider),
    )

    /**
     * Built once, on the first read of dialogTheme, so it follows whatever lightTheme holds at
     * that moment and ignores later changes.
     */
    private val themeLazy = lazy {
        if (lightTheme) {
            Theme(
                backgroundDrawable = ResUtil.getDrawable(R.drawable.garvinia_bg_light_announcement_dialog),
                titleColor = ResUtil.getColor(R.color.garvinia_douyin_light_TextPrimary),
                cancelColor = ResUtil.getColor(R.color.garvinia_douyin_light_TextPrimary),
                saveColor = Color.parseColor("#FE2C55"),
                disabledSaveColor = Color.parseColor("#F52982"),
                dividerColor = ResUtil.getColor(R.color.garvinia_douyin_light_DialogDivider),
            )
        } else {
            Theme()
        }
    }
    val dialogTheme get() = themeLazy.value

    /**
     * Created once with the config and theme flag current at first access; the dialog and the save
     * and change listeners all reach this single instance through widget.
     */
    private val widgetLazy = lazy {
        AnnouncementTimeSelectWidget(config, lightTheme)
    }
    val widget get() = widgetLazy.value

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.garvinia_dialog_announcement_time_setting, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtils.debug("announcement", "announce time select widget view create")
        // Loading reads widget and so builds it here, which is why config and lightTheme must
        // already be set when the view is created.
        WidgetManager.of(this, view).load(R.id.time_select_widget_container, widget)
        view.findViewById<DoubleColorBallAnimationView>(R.id.douyin_loading)?.setVisibilityVisible()
        view.findViewById<LiveTextView>(R.id.mTvAnnouncementTimeSettingDialogCancel)?.setOnClickListener(CancelClickListener(this))
        view.findViewById<LiveTextView>(R.id.mTvAnnouncementTimeSettingDialogSave)?.setOnClickListener(SaveClickListener(this))
        view.findViewById<ConstraintLayout>(R.id.mAnnouncementTimeSettingDialogContainer).background = dialogTheme.backgroundDrawable
        view.findViewById<LiveTextView>(R.id.mTvAnnouncementTimeSettingDialogTitle).setTextColor(dialogTheme.titleColor)
        view.findViewById<LiveTextView>(R.id.mTvAnnouncementTimeSettingDialogCancel).setTextColor(dialogTheme.cancelColor)
        view.findViewById<LiveTextView>(R.id.mTvAnnouncementTimeSettingDialogSave).setTextColor(dialogTheme.saveColor)
        view.findViewById<View>(R.id.mAnnouncementTimeSettingDialogDivider).setBackgroundColor(dialogTheme.dividerColor)

        widget.timeSelectListener = WidgetChangeListener(this)
        // Save starts enabled when there is no config, the config has no schedule, or it has
        // expired. Otherwise it starts disabled until WidgetChangeListener sees a selection that
        // differs from config. For example, a null config makes hasSchedule() != true hold, so
        // save is enabled.
        if (config?.hasSchedule() != true || config!!.isExpired()) {
            updateSaveButton(true)
        } else {
            LogUtils.debug("announcement", "announce time select widget disable save button")
            updateSaveButton(false)
        }
        AnnouncementAnalytics.logSettingShow(requestPage)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Sets both the enabled state and the theme colour of the save view. SaveClickListener later
     * reads this enabled state as the switch value. requireView throws if this is called while the
     * fragment has no view.
     */
    fun updateSaveButton(value: Boolean) {
        if (value) {
            requireView().findViewById<LiveTextView>(R.id.mTvAnnouncementTimeSettingDialogSave).isEnabled = value
            requireView().findViewById<LiveTextView>(R.id.mTvAnnouncementTimeSettingDialogSave).setTextColor(dialogTheme.saveColor)
        } else {
            requireView().findViewById<LiveTextView>(R.id.mTvAnnouncementTimeSettingDialogSave).setTextColor(dialogTheme.disabledSaveColor)
            requireView().findViewById<LiveTextView>(R.id.mTvAnnouncementTimeSettingDialogSave).isEnabled = value
        }
    }

    /**
     * Does nothing for a context that is not a FragmentActivity. A fragment already found under
     * the tag is reused as it is: if it is added, the call returns; otherwise it is shown again
     * without receiving the new config, callback, theme or page.
     */
    companion object Launcher {
        fun show(context: Context, config: AnnouncementSchedule?, callback: AnnouncementSwitchListener?, lightTheme: Boolean, requestPage: String) {
            if (context is FragmentActivity) {
                val fm = context.getSupportFragmentManager()
                var dialog: AnnouncementTimeSettingDialog? = null
                if (fm.findFragmentByTag("AnnouncementTimeSettingDialog") is AnnouncementTimeSettingDialog) {
                    dialog = fm.findFragmentByTag("AnnouncementTimeSettingDialog") as AnnouncementTimeSettingDialog
                    if (dialog.isAdded()) {
                        return
                    }
                    dialog.show(fm, "AnnouncementTimeSettingDialog")
                } else {
                    dialog = AnnouncementTimeSettingDialog()
                    dialog.requestPage = requestPage
                    dialog.config = config
                    dialog.lightTheme = lightTheme
                    dialog.show(fm, "AnnouncementTimeSettingDialog")
                    dialog.callback = callback
                }
            }
        }
    }

    /**
     * The no-title feature and cancel-on-outside-touch are applied before super.onActivityCreated.
     * The window is then anchored at the bottom, full width and half dimmed behind. Its height is
     * the screen height minus the status bar, so a 2400 px screen with a 100 px status bar gives
     * 2300 px.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setCanceledOnTouchOutside(true)
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.run {
            setGravity(Gravity.BOTTOM)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, ResUtil.getSystemScreenHeight() - ResUtil.getStatusBarHeight())
            clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setDimAmount(0.5f)
        }
    }

    /**
     * The style is set in onCreate so that it is in place before the dialog is built;
     * setCancelable lets back presses dismiss it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.garvinia_common_bottom_dialog_normal)
        setCancelable(true)
    }
}
