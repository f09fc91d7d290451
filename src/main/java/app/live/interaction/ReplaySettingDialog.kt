/*
 * Builds a settings sheet with three switch rows: record replay, support user view and publish.
 * Each row is shown or hidden by one setting flag, and its starting state comes from another flag.
 * Rows are found lazily as SwitchHolder pairs and are null when either view is missing. Switch
 * changes go to replaceable callbacks that receive (isChecked, isAnchorMode, context). In anchor
 * mode, the record-replay switch uses a click listener and a confirmation dialog instead of a
 * checked-change listener.
 */
package app.live.interaction

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.accessibility.widget.setAccessibilityDelegate
import app.prefs.LiveSettingKeys2
import app.live.ui2.LayoutSheetDialog
import com.bytedance.android.live.ui.R
import com.bytedance.android.livesdk.chatroom.ui.LiveSwitchButton

class ReplaySettingDialog(context: Context, var isAnchorMode: Boolean) : LayoutSheetDialog(context, false) {
    // Shown when the record-replay switch is clicked while it is checked
    private val confirmDialog by lazy {
        CenterDialog.CenterDialogBuilder(context, 2).apply {
            params.layoutResId = R.layout.garvinia_dialog_room_permission_confirm_layout
            setMessage(R.string.garvinia_waiting_exit_confirm_text)
            params.apply {
                contentGravity = Gravity.CENTER
                cancelable = true
                canceledOnTouchOutside = true
                primaryTextAppearance = R.style.garvinia_live_notice_dialog_confirm_button
            }
            setSecondaryButtonRes(R.string.garvinia_confirm, DialogInterface.OnClickListener { dialog, _ ->
                val onSwitchClick = onSwitchClick
                if (onSwitchClick == null) {
                    recordReplayRow?.switchButton?.toggle()
                } else {
                    // If the row is missing, this returns before dismiss(), so the confirmation
                    // dialog stays open.
                    val switchButton = recordReplayRow?.switchButton ?: return@OnClickListener
                    onSwitchClick(switchButton, context)
                }
                dialog.dismiss()
            })
            setTertiaryButtonRes(R.string.garvinia_live_pre_record_confirm, DismissClickListener)
        }.create()
    }

    /**
     * The defaults are no-op objects, so these callbacks are never null and callers may replace
     * them at any time.
     */
    var onGenPlayChanged: (Boolean, Boolean, Context) -> Unit = DefaultPlayCallback
    var onExposureChanged: (Boolean, Boolean, Context) -> Unit = DefaultExposureCallback
    var onPublishChanged: (Boolean, Boolean, Context) -> Unit = DefaultPublishCallback
    /**
     * The lazy value is computed once. If it is first read before the layout is inflated, a null
     * result is cached for the dialog's lifetime.
     */
    private val recordReplayRow by lazy {
        val layout = findViewById<ConstraintLayout>(R.id.record_replay_layout)
        val button = findViewById<LiveSwitchButton>(R.id.record_replay_switch)
        if (layout != null && button != null) {
            SwitchHolder(layout, button)
        } else {
            null
        }
    }
    var onSwitchClick: ((LiveSwitchButton, Context) -> Unit)? = null
    internal val supportUserRow by lazy {
        val layout = findViewById<ConstraintLayout>(R.id.support_user_view_layout)
        val button = findViewById<LiveSwitchButton>(R.id.support_user_view_switch)
        if (layout != null && button != null) {
            SwitchHolder(layout, button)
        } else {
            null
        }
    }
    internal val publishRow by lazy {
        val layout = findViewById<ConstraintLayout>(R.id.replay_publish_layout)
        val button = findViewById<LiveSwitchButton>(R.id.anchor_publish_setting_switch)
        if (layout != null && button != null) {
            SwitchHolder(layout, button)
        } else {
            null
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.garvinia_dialog_anchor_live_playback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Visibility must be set before the checked state, because setSwitchChecked does nothing
        // for a row that is not VISIBLE. Hidden rows keep whatever state the layout gives them.
        recordReplayRow?.setVisible(LiveSettingKeys2.LIVE_GEN_PLAY_SHOW.value)
        supportUserRow?.setVisible(LiveSettingKeys2.REPLAY_PRODUCT_EXPOSIT_SWITCH.value)
        publishRow?.setVisible(LiveSettingKeys2.LIVE_PUBLISH_SHOW.value)
        recordReplayRow?.setSwitchChecked(LiveSettingKeys2.LIVE_GEN_PLAY_OPEN.value, false)
        supportUserRow?.setSwitchChecked(LiveSettingKeys2.REPLAY_PRODUCT_EXPOSIT_SWITCH_ENABLE.value, false)
        publishRow?.setSwitchChecked(LiveSettingKeys2.LIVE_PLAY_AUTO_PUBLISH.value, false)
        setAccessibilityDelegate(
            findViewById<ConstraintLayout>(R.id.record_replay_layout),
            RecordReplayAccessibilityDelegate(this)
        )
        setAccessibilityDelegate(
            findViewById<ConstraintLayout>(R.id.support_user_view_layout),
            SupportUserAccessibility(this)
        )
        setAccessibilityDelegate(
            findViewById<ConstraintLayout>(R.id.replay_publish_layout),
            PublishSettingAccessibility(this)
        )
        findViewById<ImageView>(R.id.live_replay_setting_back)?.setOnClickListener {
            dismiss()
        }
        // Anchor mode reacts to clicks, not to checked changes. This lets a click on a checked
        // switch be intercepted for confirmation instead of being reported straight away.
        if (isAnchorMode) {
            recordReplayRow?.switchButton?.setOnClickListener {
                if (recordReplayRow?.switchButton?.isChecked == true) {
                    confirmDialog.show()
                } else {
                    // Reached when the switch reads unchecked. Without onSwitchClick, the click
                    // has no effect beyond what the switch does itself.
                    onSwitchClick?.invoke(it as LiveSwitchButton, context)
                }
            }
        } else {
            // Outside anchor mode, every checked change is forwarded. This includes changes made
            // through setRecordReplayChecked or setRecordReplayOpen, if the switch fires this
            // listener for them.
            recordReplayRow?.switchButton?.setOnCheckedChangeListener(object : LiveSwitchButton.OnCheckedChangeListener {
                override fun onCheckedChanged(switchButton: LiveSwitchButton, isChecked: Boolean) {
                    onGenPlayChanged(isChecked, isAnchorMode, context)
                }
            })
        }
        supportUserRow?.switchButton?.setOnCheckedChangeListener(object : LiveSwitchButton.OnCheckedChangeListener {
            override fun onCheckedChanged(switchButton: LiveSwitchButton, isChecked: Boolean) {
                onExposureChanged(isChecked, isAnchorMode, context)
            }
        })
        publishRow?.switchButton?.setOnCheckedChangeListener(object : LiveSwitchButton.OnCheckedChangeListener {
            override fun onCheckedChanged(switchButton: LiveSwitchButton, isChecked: Boolean) {
                onPublishChanged(isChecked, isAnchorMode, context)
            }
        })
    }

    fun isReplayEnabled(): Boolean {
        // Returns false when the row is missing.
        return recordReplayRow?.switchButton?.isChecked == true
    }

    /**
     * Unlike setRecordReplayOpen, this ignores the row's visibility. It toggles only when the
     * current state differs, so calling it twice with the same value changes nothing.
     */
    fun setRecordReplayChecked(isChecked: Boolean) {
        if (recordReplayRow?.switchButton?.isChecked == isChecked) {
            return
        }
        recordReplayRow?.switchButton?.toggleChecked(false, false)
    }

    /**
     * Goes through SwitchHolder, so it has no effect while the record-replay row is hidden.
     */
    fun setRecordReplayOpen(isOpen: Boolean) {
        recordReplayRow?.setSwitchChecked(isOpen, false)
    }

    internal class SwitchHolder(val container: ViewGroup?, val switchButton: LiveSwitchButton?) {
        // Only changes the switch while its row is visible
        fun setSwitchChecked(isChecked: Boolean, animate: Boolean) {
            // A visibility of 0 is View.VISIBLE. A missing container makes this false, so nothing
            // is toggled.
            if (container?.visibility == 0 && switchButton?.isChecked != isChecked) {
                switchButton?.toggleChecked(false, animate)
            }
        }

        fun setVisible(visible: Boolean) {
            if (visible) {
                container?.visibility = 0
            } else {
                // 8 is View.GONE, so a hidden row also takes up no space in the sheet.
                container?.visibility = 8
            }
        }
    }

    internal object DefaultPublishCallback : (Boolean, Boolean, Context) -> Unit {
        override fun invoke(p1: Boolean, p2: Boolean, p3: Context) {
        }
    }

    internal object DefaultPlayCallback : (Boolean, Boolean, Context) -> Unit {
        override fun invoke(p1: Boolean, p2: Boolean, p3: Context) {
        }
    }

    internal object DefaultExposureCallback : (Boolean, Boolean, Context) -> Unit {
        override fun invoke(p1: Boolean, p2: Boolean, p3: Context) {
        }
    }

    /**
     * Closes the confirmation dialog without changing the record-replay switch.
     */
    private object DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, p1: Int) {
            dialog.dismiss()
        }
    }
}
