/*
 * Shows a panel that offers to launch a game app named by a PackageWarning. onInit finds the four
 * text views and, when a setting is on, swaps in game-specific title and message strings. onBind
 * takes a PackageWarning from its arguments. A non-blank title shows the open button labelled with
 * it and a 14dp title; otherwise the button is hidden, a 17dp title is used and any warning
 * message is shown. In every case onBind subscribes to a data-center key, so later PackageWarning
 * updates replace the stored one and relabel the button. Tapping the button starts the package's
 * launch intent, or shows a toast naming the title if that fails.
 */
package com.bytedance.android.livesdk.widget

import android.content.ActivityNotFoundException
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.config.LiveSettingKeys.LIVE_SCREENSHOT_TITLE_HAND_TOUR
import com.bytedance.ies.sdk.widgets.KVData
import app.common.util.ResUtil
import app.common.util.ToastUtils
import app.logging.LogUtils
import app.live.model3.PackageWarning

class OpenGameWidget : LiveRecyclableWidget(), Observer<KVData> {

    private lateinit var title: TextView
    private lateinit var message: TextView
    private lateinit var openGameButton: TextView
    private lateinit var warningMessage: TextView

    /**
     * Set either from onBind arguments or from a data-center update; the click listener is
     * attached only after it is set, so launchPackage can read it.
     */
    private lateinit var packageWarning: PackageWarning

    override fun onInit(vararg args: Any?) {
        title = findViewById(R.id.title)
        message = findViewById(R.id.message)
        openGameButton = findViewById(R.id.open_game_button)
        warningMessage = findViewById(R.id.warning_message)
        // With the setting off, the layout's own title and message text stay.
        if (LIVE_SCREENSHOT_TITLE_HAND_TOUR.value) {
            title.text = ResUtil.getString(R.string.garvinia_live_record_started_title_game)
            message.text = ResUtil.getString(R.string.garvinia_live_record_started_msg_game)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.garvinia_open_game_widget
    }

    override fun onBind(vararg objs: Any?) {
        (objs.firstOrNull { it is PackageWarning } as? PackageWarning)?.let { packageWarning = it }
        // With no warning known yet, the widget only subscribes and waits for onChanged; the views
        // keep their layout state.
        if (!::packageWarning.isInitialized) {
            dataCenter?.observe(KEY_UPDATE_GAME_PACKAGE, this)
            return
        }
        if (isOpenGameButtonEnabled(packageWarning)) {
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            openGameButton.setVisibility(View.VISIBLE)
            openGameButton.text = context.resources.getString(R.string.garvinia_live_record_open_game, packageWarning.title)
            openGameButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    launchPackage()
                }
            })

            warningMessage.setVisibility(View.GONE)
        } else {
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f)
            openGameButton.setVisibility(View.GONE)
            // An empty or null message leaves warningMessage's visibility unchanged.
            if (packageWarning.warningMsg?.isNotEmpty() == true) {
                warningMessage.setVisibility(View.VISIBLE)
                warningMessage.text = packageWarning.warningMsg
            }
        }
        dataCenter?.observe(KEY_UPDATE_GAME_PACKAGE, this)
    }

    private fun isOpenGameButtonEnabled(packageWarning: PackageWarning): Boolean {
        // A title of null, "" or "  " counts as blank and hides the button.
        if (packageWarning.title.isNullOrBlank()) {
            return false
        }
        return true
    }

    private fun launchPackage() {
        if (!tryToOpenPackage(packageWarning.packageName)) {
            ToastUtils.showToast(context.resources.getString(R.string.garvinia_live_record_open_fail_toast, packageWarning.title))
        }
    }

    private fun tryToOpenPackage(pkgName: String?): Boolean {
        // getLaunchIntentForPackage returns null when the app is not installed or has no launcher
        // activity, and that falls through to false.
        if (pkgName != null && pkgName.trim().isNotEmpty()) {
            val launchIntentForPackage = context.packageManager.getLaunchIntentForPackage(pkgName)
            if (launchIntentForPackage != null) {
                try {
                    context.startActivity(launchIntentForPackage)
                    return true
                } catch (ex: ActivityNotFoundException) {
                    LogUtils.debug(
                        "OpenGameWidget",
                        "Exception: " + ex.message + ". Failed to start activity for category = " +
                                packageWarning.title + ", whose package name = " + packageWarning.packageName +
                                ", with intent = $launchIntentForPackage"
                    )
                }
            }
        }
        return false
    }

    override fun onReleaseData() {
    }

    override fun getSpm(): String {
        return "a100.a100.a169"
    }

    override fun onChanged(kvData: KVData?) {
        // Updates that arrive after the view is no longer valid are ignored.
        if (isViewValid) {
            if (kvData != null && !TextUtils.isEmpty(kvData.key)) {
                if (kvData.data != null) {
                    if (KEY_UPDATE_GAME_PACKAGE == kvData.key) {
                        // The data under this key must be a PackageWarning, because the cast is
                        // unchecked.
                        updateGamePackageInfo(kvData.getData<Any>() as PackageWarning)
                    }
                }
            }
        }
    }

    private fun updateGamePackageInfo(packageWarning: PackageWarning?) {
        if (packageWarning != null) {
            // Only the stored warning and the button label change; visibility and the warning text
            // stay as the last onBind left them.
            this.packageWarning = packageWarning
            openGameButton.text = context.resources.getString(R.string.garvinia_live_record_open_game, this.packageWarning.title)
        }
    }

    companion object {
        /**
         * The same key is used for the subscriptions in onBind and for the match in onChanged.
         */
        private const val KEY_UPDATE_GAME_PACKAGE = "cmd_update_live_game_category"
    }
}
