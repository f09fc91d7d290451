/*
 * Shows a bottom sheet of three link distribution choices and marks the one matching the current
 * setting. When a choice is picked, it sends the new status to the server for the current room,
 * stores it locally after success and logs the choice. buildItems must run before onCreate,
 * because onCreate inflates one row per stored item. SettingItemClickListener calls back through
 * unSelectAll and updateDistributeStatus, while CancelClickListener only dismisses. When dimWindow
 * is set, onCreate dims the window behind the dialog and dismiss undoes it. The companion maps the
 * stored status to log strings and reports the switch state without an open dialog.
 */
package app.live.interact.linkdistribute

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.renberex.plantform.api.LinkAudienceApi
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room

import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import app.common.util.ResUtil
import app.core.ServiceLocator
import app.common.util.rx.RxTransformers
import app.link.event.LinkLogger
import app.live.chatroom.proto.SwitchSetting
import app.live.room.InteractionViewModel
import app.live.stats.EventTracker
import app.live.ui2.BaseBottomDialog
import app.network.api.NetworkManager
import app.playback.progress.ProgressCallback
import app.prefs.LivePluginProperties
import app.prefs.LiveSettingKeys2
import live.search.params.EventParams

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * currentSetting is compared with each item's priority, which holds a SettingStatus value, to pick
 * the row that starts checked; callback receives the chosen status value as soon as a choice is
 * made.
 */
class LinkDistributeSettingDialog(context: Context, private val currentSetting: Int,
                                  private val fromPage: String,
                                  private val dimWindow: Boolean,
                                  private val callback: ProgressCallback?) : BaseBottomDialog(context) {
    private val disposables = CompositeDisposable()

    /**
     * Filled by buildItems and read in onCreate; buildItems only appends, it never clears, so the
     * list grows by three entries per call.
     */
    private val items: MutableList<SettingItem2> = ArrayList()
    /**
     * Looked up on first use inside onCreate rather than at construction; the !! throws if the
     * layout has no such container.
     */
    private val containerLazy: Lazy<ViewGroup> = lazy { findViewById<ViewGroup>(R.id.ll_link_dialog_item_container)!! }
    override fun getLayoutId(): Int {
        return R.layout.garvinia_dialog_link_distribute_setting
    }

    /**
     * Every inflated row in creation order, kept so unSelectAll can clear all check icons.
     */
    internal val itemViews: MutableList<View> = ArrayList()

    /**
     * Creates the everyone, mutual friends and off choices; each style becomes the row's view id,
     * which SettingItemClickListener switches on, and each priority is the SettingStatus value
     * compared with currentSetting.
     */
    fun buildItems() {
        val clickListener: View.OnClickListener = SettingItemClickListener(
            this
        )

        //全部用户
        items.add(SettingItem2.ActionItemBuilder()
                .setTitle(ResUtil.getString(R.string.garvinia_live_link_distribute_item_every))
                .setStyle(R.id.link_distribute_setting_every)
                .setClickListener(clickListener)
                .setPriority(SwitchSetting.SettingStatus.SETTING_DELEGATED_TO_EVERYONE.value)
                .build()
        )
        //互关好友
        items.add(SettingItem2.ActionItemBuilder()
                .setTitle(ResUtil.getString(R.string.garvinia_live_link_distribute_item_friends))
                .setDescription(ResUtil.getString(R.string.garvinia_live_link_distribute_item_friends_dec))
                .setStyle(R.id.link_distribute_setting_friends)
                .setClickListener(clickListener)
                .setPriority(SwitchSetting.SettingStatus.SETTING_OPEN.value)
                .build()
        )
        //暂不开启
        items.add(SettingItem2.ActionItemBuilder()
                .setTitle(ResUtil.getString(R.string.garvinia_live_link_distribute_item_off))
                .setDescription(ResUtil.getString(R.string.garvinia_live_link_distribute_item_off_dec))
                .setStyle(R.id.link_distribute_setting_off)
                .setPriority(SwitchSetting.SettingStatus.SETTING_OFF.value)
                .setClickListener(clickListener)
                .build()
        )
    }

    /**
     * Builds a one-element JSON array such as [{"key": ENABLE_DELEGATED_TO_FRIENDS value, "value":
     * {"status": status value}}] and posts it as a string for the current room.
     */
    fun updateDistributeStatus(status: SwitchSetting.SettingStatus) {
        val body = JSONArray()
        val item = JSONObject()
        val value = JSONObject()
        try {
            value.put("status", status.value)
            item.put("key", SwitchSetting.SwitchKey.ENABLE_DELEGATED_TO_FRIENDS.value)
            item.put("value", value)
            body.put(item)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // When there is no current room no request is sent, yet the logging and callback below
        // still run.
        val roomViewModel = InteractionViewModel.getOrCreate()
        val room = roomViewModel?.currentRoom?.value
        room?.let {
            // On success the status is saved to CHATROOM_DISTRIBUTE_RANGE before
            // reportDistributeChange reads it back through getSelection, so the log shows the new
            // choice; errors are only printed by ErrorConsumer and nothing is saved.
            disposables.add(NetworkManager.getInstance().getService(LinkAudienceApi::class.java)
                .updateAudienceSettings(room.id, body.toString())
                .compose(RxTransformers.applySchedulers())
                .subscribe(
                    Consumer<ApiResponse3<Any>> { it ->
                        LiveSettingKeys2.CHATROOM_DISTRIBUTE_RANGE.setValue(status)
                        reportDistributeChange()
                    },
                    ErrorConsumer
                ))
        }
        // This event is sent at once, before the request finishes, and only when opened from
        // privacy_settings; for example SETTING_OPEN logs selection mutual, and SETTING_OFF falls
        // through to none.
        if (TextUtils.equals("privacy_settings", fromPage)) {
            val params: MutableMap<String, String> = LinkedHashMap()
            LinkLogger.putSceneFunctionType(params)
            LinkLogger.putLinkDistributeSwitch(params)
            val selection = when (status) {
                SwitchSetting.SettingStatus.SETTING_OPEN -> "mutual"
                SwitchSetting.SettingStatus.SETTING_DELEGATED_TO_EVERYONE -> "all"
                else -> {
                    "none"
                }
            }
            params["selection"] = selection
            params["request_page"] = fromPage
            EventTracker.getInstance().track("livesdk_guest_connection_distribution_popup_select", params)
        }
        // Runs immediately, whether or not a room existed and whatever the request's later
        // outcome.
        this.callback?.onProgress(status.value)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //设置帮助
        val activityInfo = LiveSettingKeys.LINK_DISTRIBUTION_CONFIG.value
        // The distribution config is read as a map with optional title and rule_url strings; a
        // value that is not a Map makes the cast throw.
        val tips = activityInfo as Map<String, Any>
        val help = findViewById<ImageView>(R.id.iv_link_distribute_help)!!
        // The help icon is always shown; without a rule_url no click listener is set, so tapping
        // it does nothing here.
        help.visibility = View.VISIBLE
        val title = tips["title"] as String?
        title?.let {
            val dec = findViewById<TextView>(R.id.tv_link_distribute_setting_tips)!!
            dec.text = title
        }
        val rule_url = tips["rule_url"] as String?
        rule_url?.let {
            val helper = findViewById<ImageView>(R.id.iv_link_distribute_help)
            helper?.setOnClickListener(HelpClickListener(it, this))
        }

        // Each item gets its own inflated row whose id is the item's style, so the shared click
        // listener can tell rows apart; an empty title or description hides that text view.
        items.forEach {
            val item = LayoutInflater.from(context)
                    .inflate(R.layout.garvinia_dialog_setting_item, null)
            item.id = it.style
            containerLazy.value.addView(item)
            addItem(item)
            item.setOnClickListener(it.clickListener)
            val title: TextView = item.findViewById(R.id.tv_link_distribute_setting_item_title)
            val dec: TextView? = item.findViewById(R.id.tv_link_distribute_setting_item_dec)
            if (TextUtils.isEmpty(it.title)) {
                title.visibility = View.GONE
            } else {
                title.visibility = View.VISIBLE
                title.text = it.title
            }

            if (TextUtils.isEmpty(it.description)) {
                dec?.visibility = View.GONE
            } else {
                dec?.visibility = View.VISIBLE
                dec?.text = it.description
            }
            // Only a row whose priority equals currentSetting gets the check icon; if none match,
            // no row starts checked.
            if (currentSetting == it.priority) {
                val iconView = item.findViewById<ImageView>(R.id.item_right_icon)
                iconView.visibility = View.VISIBLE
                iconView.setImageResource(R.drawable.ic_garvinia_dialog_item_selected)
            }
        }
        val cancelView: LinearLayout = findViewById<LinearLayout>(R.id.tv_dialog_link_distribute_setting_cancel_layout)!!
        cancelView.setOnClickListener(CancelClickListener(
            this
        ))
        // Dims what lies behind the dialog to 0.5 only when requested; dismiss resets both the
        // amount and the flag.
        if (this.dimWindow){
            val window: Window? = this.window
            if (window != null) {
                val lp: WindowManager.LayoutParams? = window.getAttributes()
                if (lp != null) {
                    lp.dimAmount = 0.5f
                }
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                window.setAttributes(lp)
            }
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Resets dim to 0 and clears FLAG_DIM_BEHIND after dismissing, so the window underneath is
        // not left dimmed.
        if (this.dimWindow){
            val window: Window? = this.window
            if (window != null) {
                val lp: WindowManager.LayoutParams? = window.getAttributes()
                if (lp != null) {
                    lp.dimAmount = 0.0f
                }
                //去除 FLAG_DIM_BEHIND
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                window.setAttributes(lp)
            }
        }
    }

    fun addItem(itemView: View) {
        itemViews.add(itemView)
    }

    /**
     * Clears the check image on every row by setting resource 0; the icon views themselves stay
     * visible.
     */
    fun unSelectAll() {
        itemViews.forEach {
            it.findViewById<ImageView>(R.id.item_right_icon).setImageResource(0)
        }
    }

    /**
     * Logs the saved choice together with scene details from the interact service; reached only
     * after a successful update.
     */
    private fun reportDistributeChange() {
        val params: MutableMap<String, String> = mutableMapOf()
        val interactService = ServiceLocator.getService(IInteractService::class.java)
        val currentScene = interactService.getCurrentScene()
        LinkLogger.putSceneFunctionType(params, currentScene)
        LinkLogger.putLiveType(params, currentScene)
        params["selection"] = getSelection()
        params["request_page"] = fromPage
        EventTracker.getInstance().track("livesdk_guest_connection_distribution_popup_select",
                                         params, Room::class.java, EventParams::class.java)
    }

    /**
     * Shared error handler that prints the failure and leaves the stored setting unchanged.
     */
    internal object ErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * Caches the selection string when constructed; it stays stale until refresh reads the stored
     * status again.
     */
    class SettingHelper {
        var status: String = getSelection()

        fun refresh() {
            status = getSelection()
        }
    }

    companion object {
        /**
         * One shared instance, built when the companion is first loaded, so its status reflects
         * the value stored at that moment.
         */
        @JvmField
        val helper = SettingHelper()

        /**
         * Maps the stored distribution range to its log name: off gives none, open gives mutual,
         * everyone gives all, and any other value also gives none.
         */
        fun getSelection(): String {
            return when (LiveSettingKeys2.CHATROOM_DISTRIBUTE_RANGE.value) {
                SwitchSetting.SettingStatus.SETTING_OFF -> "none"
                SwitchSetting.SettingStatus.SETTING_OPEN -> "mutual"
                SwitchSetting.SettingStatus.SETTING_DELEGATED_TO_EVERYONE -> "all"
                else -> "none"
            }
        }

        /**
         * Logs whether distribution to friends is switched on, independent of the dialog; scene
         * codes 10, 5 and 9 map to watch, radio and ktv, and any other scene is reported as radio.
         */
        fun reportSwitchStatus() {
            val params: MutableMap<String, String> = mutableMapOf()
            val interactService = ServiceLocator.getService(IInteractService::class.java)
            val function_type = when (interactService.getCurrentScene()) {
                10 -> "watch"
                5 -> "radio"
                9 -> "ktv"
                else -> "radio"
            }
            params["function_type"] = function_type
            val isOn = LiveSettingKeys2.ENABLE_CHATROOM_DISTRIBUTE_TO_FRIEND.value
            params["switch_status"] = if (isOn) "on" else "off"
            EventTracker.getInstance().track("livesdk_guest_link_distribute_switch",
                                             params, Room::class.java, EventParams::class.java)
        }
    }
}
