/*
 * Shows a full-width tips dialog, anchored to the bottom of the screen, for the chat-room
 * distribution setting. The dialog is filled from a PanelConfig given to showDialog. showDialog
 * first writes the config's delegate flag and status into LiveSettingKeys2, then, only when
 * showPanel is set, creates the dialog and stores the config in setting. Once the view exists,
 * initView fills it, addListener wires its controls and a show event is tracked; destroying the
 * fragment tracks a close event. SytaToConfig.getMode() picks between a friend switch (mode 1) and
 * a range row that opens a picker (mode 2), both when filling the view and when wiring listeners.
 */
package app.live.interact.scene

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.accessibility.widget.CommonDialogFragment
import app.common.image.ImageLoader
import app.common.util.ResUtil
import app.core.ServiceLocator
import app.live.chatroom.proto.PanelConfig
import app.live.chatroom.proto.SwitchSetting
import app.live.sytato.report.SytaToConfig
import app.link.event.LinkLogger
import app.live.stats.EventTracker
import live.search.params.EventParams
import app.prefs.LiveSettingKeys2
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ChatRoomDistributeTipsDialog : CommonDialogFragment() {

    //弹框dto
    var setting: PanelConfig? = null

    /**
     * Maps a SwitchSetting status int to the tv_link_distribute_state label. SETTING_OPEN shows
     * the friends text, SETTING_DELEGATED_TO_EVERYONE shows the everyone text and SETTING_OFF
     * shows the off text. Any other value leaves the label as it was, and so does a call made
     * before the view exists, because view is then null. It is called during mode 2 setup and from
     * onRangeChanged.
     */
    fun updateDistributeState(state: Int) {
        // Each method starts with a PatchProxy check. When the proxy reports the call as
        // supported, the body is skipped, and methods that return a value return the proxy's
        // result instead.
        if (PatchProxy.proxy(arrayOf(state), this, changeQuickRedirect, false, 24551).isSupported) {
            return
        }

        if (state == SwitchSetting.SettingStatus.SETTING_OPEN.value) {
            view?.findViewById<TextView>(R.id.tv_link_distribute_state)?.text =
                ResUtil.getString(R.string.garvinia_live_link_distribute_item_friends)
        } else if (state == SwitchSetting.SettingStatus.SETTING_DELEGATED_TO_EVERYONE.value) {
            view?.findViewById<TextView>(R.id.tv_link_distribute_state)?.text =
                ResUtil.getString(R.string.garvinia_live_link_distribute_item_every)
        } else if (state == SwitchSetting.SettingStatus.SETTING_OFF.value) {
            view?.findViewById<TextView>(R.id.tv_link_distribute_state)?.text =
                ResUtil.getString(R.string.garvinia_live_link_distribute_item_off)
        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 24561).isSupported) {
            return
        }
        // Runs once the dialog and its window exist, so the size, background and gravity set below
        // are applied on top of the style chosen in onCreate.
        super.onActivityCreated(savedInstanceState)
        //设置dialog的位置在底部以及大小
        val window = dialog?.window
        if (window != null) {
            val windowParams = window.attributes
            windowParams.width = WindowManager.LayoutParams.MATCH_PARENT
            windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            // The changed attributes are assigned back to the window, so the new width and height
            // take effect.
            window.attributes = windowParams
            //设置window背景透明
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setGravity(Gravity.BOTTOM)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 24549).isSupported) {
            return
        }
        // setStyle has to run here, before onCreateDialog builds the dialog, or the no-title style
        // and theme would not apply.
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.garvinia_live_interact_dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val proxy =
            PatchProxy.proxy(arrayOf(inflater, container, savedInstanceState), this, changeQuickRedirect, false, 24556)
        if (proxy.isSupported) {
            return proxy.result as View
        }
        return inflater.inflate(R.layout.garvinia_dialog_chatroom_distribute_tips, container, false)
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 24559).isSupported) {
            return
        }
        super.onDestroy()
        // The close event is tracked each time the fragment is destroyed, after the base teardown
        // has run.
        reportClose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(view, savedInstanceState), this, changeQuickRedirect, false, 24555).isSupported) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        // The view is filled before listeners are attached, and the show event is tracked on each
        // view creation.
        initView()

        addListener()

        //上报
        reportChatRoomDistributePanelShow()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false,
            24560
        )
        if (proxy.isSupported) {
            return proxy.result as Dialog
        }
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 24564).isSupported) {
            return
        }
        super.onDestroyView()
    }

    /**
     * 初始化头像、标签图片、提示文案和开关
     */
    private fun initView() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 24544).isSupported) {
            return
        }

        dealWithAvatar()
        dealWithTagImage()
        dealWithTips()
        // This sets the switch's checked state before addListener attaches
        // DistributeSwitchListener, so the initial state does not send a settings request.
        dealWithSwitchStatus()
    }

    /**
     * 展示的时候加载头像
     */
    private fun dealWithAvatar() {
        // Uses the avatar of IUserService's current user, not data from setting. A null
        // avatarMedium leaves the image view as the layout defines it. Like the other helpers
        // here, this calls requireView, so it may run only while the view exists.
        val imageModel = ServiceLocator.getService(IUserService::class.java)
            .user().currentUser.avatarMedium
        if (imageModel != null) {
            ImageLoader.showModelWithDefault(
                requireView().findViewById<HSImageView>(R.id.avatar_iv),
                imageModel,
                R.drawable.garvinia_img_avatar_empty
            )
        }
    }

    /**
     * 设置标签图片
     */
    private fun dealWithTagImage() {
        // With no setting or no tagImage, the tag image view is left untouched.
        if (setting != null) {
            val image = setting?.tagImage
            if (image != null) {
                ImageLoader.showModelHS(
                    requireView().findViewById<HSImageView>(
                        R.id.iv_interact_status_tips
                    ), image
                )
            }
        }
    }

    /**
     * 提示文案
     */
    private fun dealWithTips() {
        if (setting != null) {
            // A null or empty prompt keeps the tv_tips text from the layout.
            setting?.prompt?.takeIf { it.isNotEmpty() }?.let {
                requireView().findViewById<TextView>(R.id.tv_tips).text = it
            }
        }
    }

    /**
     * 展示到底是哪种开关
     */
    private fun dealWithSwitchStatus() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 24550).isSupported) {
            return
        }
        // Mode 1 shows the friend switch, hides the range row and checks the switch from
        // setting.enableDelegate. Mode 2 does the reverse and labels the range row from
        // setting.status through updateDistributeState. Any other mode changes nothing, so both
        // controls stay as the layout declares them.
        when (SytaToConfig.getMode()) {
            1 -> {
                requireView().findViewById<Switch>(R.id.switch_distribute_to_friend).visibility =
                    View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.ll_link_distribute_more).visibility =
                    View.GONE
                requireView().findViewById<TextView>(R.id.tips).text =
                    getString(R.string.garvinia_chatroom_distribute_tips)
                setting?.let {
                    val enableDistribution = it.enableDelegate
                    val switchSwitchStatus =
                        requireView().findViewById<Switch>(R.id.switch_distribute_to_friend)
                    switchSwitchStatus.isChecked = enableDistribution
                }
            }

            2 -> {
                requireView().findViewById<Switch>(R.id.switch_distribute_to_friend).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_link_distribute_more).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.tips).text =
                    getString(R.string.garvinia_chatroom_distribute_tips_new)
                setting?.let {
                    // A null status leaves the range label at its layout text.
                    it.status?.let { it1 ->
                        updateDistributeState(it1)
                    }
                }
            }
        }
    }

    /**
     * 添加监听
     */
    private fun addListener() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 24554).isSupported) {
            return
        }

        // Listeners follow the same mode split as dealWithSwitchStatus, so only the visible
        // control is wired; in any other mode neither control is wired. The confirm button below
        // is wired regardless of mode.
        when (SytaToConfig.getMode()) {
            1 -> {
                if (!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 24562).isSupported) {
                    // DistributeSwitchListener is one shared object with no reference to this
                    // dialog. A successful change updates the stored flag and shows a toast, but
                    // does not touch this view.
                    requireView().findViewById<Switch>(R.id.switch_distribute_to_friend)
                        .setOnCheckedChangeListener(DistributeSwitchListener)
                }
            }

            2 -> {
                if (!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 24563).isSupported) {
                    requireView().findViewById<LinearLayout>(R.id.ll_link_distribute_more)
                        .setOnClickListener(MoreClickListener(this))
                }
            }
        }

        requireView().findViewById<Button>(R.id.tv_i_know)
            .setOnClickListener(ConfirmClickListener2(this))
    }

    /**
     * 上报弹窗关闭事件
     */
    private fun reportClose() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 24553).isSupported) {
            return
        }
        EventTracker.getInstance()
            .track(
                "livesdk_guest_link_distribute_panel_close", mutableMapOf<String, String>().apply {
                    // Scene 9 reports ktv, scene 10 reports watch, and scene 5 or any other scene
                    // reports radio.
                    when (ServiceLocator.getService(IInteractService::class.java)
                        .currentScene) {
                        5 -> {
                            put("function_type", "radio")
                        }
                        9 -> {
                            put("function_type", "ktv")
                        }
                        10 -> {
                            put("function_type", "watch")
                        }
                        else -> {
                            put("function_type", "radio")
                        }
                    }

                    // Reads the stored flag when the dialog closes, so a switch change that
                    // succeeded while the dialog was open is reported as the new state.
                    put(
                        "switch_status",
                        if (LiveSettingKeys2.ENABLE_CHATROOM_DISTRIBUTE_TO_FRIEND.value) "on" else "off"
                    )
                },
                Room::class.java,
                EventParams::class.java
            )
    }

    /**
     * 上报弹框show
     */
    private fun reportChatRoomDistributePanelShow() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 24552).isSupported) {
            return
        }

        EventTracker.getInstance()
            .track(
                "livesdk_guest_link_distribute_panel_show",
                mutableMapOf<String, String>().apply {
                    val scene =
                        ServiceLocator.getService(IInteractService::class.java).currentScene
                    // Unlike reportClose, this fills the scene fields through LinkLogger from the
                    // current scene.
                    LinkLogger.putSceneFunctionType(this, scene)
                    LinkLogger.putLiveType(this, scene)
                },
                Room::class.java,
                EventParams::class.java,
            )
    }

    /**
     * 分发范围的变化
     */
    fun onRangeChanged(value: Int) {
        if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 24545).isSupported) {
            return
        }

        // Only relabels the range row; the value is not stored here.
        updateDistributeState(value)
    }

    /**
     * 确认按钮的上报
     */
    fun reportPopupClick() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 24546).isSupported) {
            return
        }

        val map: MutableMap<String, String> = mutableMapOf<String, String>().apply {
            val scene =
                ServiceLocator.getService(IInteractService::class.java).currentScene
            LinkLogger.putSceneFunctionType(this, scene)
            LinkLogger.putLiveType(this, scene)
        }

        // selection reads the stored range, not this dialog's label. SETTING_OPEN gives mutual,
        // SETTING_DELEGATED_TO_EVERYONE gives all, and SETTING_OFF or any unknown value gives
        // none.
        map["selection"] =
            when (LiveSettingKeys2.CHATROOM_DISTRIBUTE_RANGE.value.value) {
                SwitchSetting.SettingStatus.SETTING_OPEN.value -> {
                    "mutual"
                }
                SwitchSetting.SettingStatus.SETTING_DELEGATED_TO_EVERYONE.value -> {
                    "all"
                }
                SwitchSetting.SettingStatus.SETTING_OFF.value -> {
                    "none"
                }
                else -> {
                    "none"
                }
            }

        EventTracker.getInstance()
            .track("livesdk_guest_connection_distribution_popup_click", map, Room::class.java, EventParams::class.java)
    }

    companion object {
        /**
         * Read by the instance methods' PatchProxy checks, while companionChangeQuickRedirect
         * serves showDialog.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        var companionChangeQuickRedirect: ChangeQuickRedirect? = null

        fun showDialog(context: Context, dto: PanelConfig?) {
            if (PatchProxy.proxy(arrayOf(context, dto), Companion, companionChangeQuickRedirect, false, 24536).isSupported) {
                return
            }

            // A null dto returns before any setting is written. Otherwise the settings below are
            // written before the showPanel check, so they are updated even when no dialog appears.
            if (dto == null) {
                return
            }

            //记录是否分发给朋友
            LiveSettingKeys2.ENABLE_CHATROOM_DISTRIBUTE_TO_FRIEND.value = dto.enableDelegate
            val status = dto.status
            if (!PatchProxy.proxy(
                    arrayOf(status),
                    Companion,
                    companionChangeQuickRedirect,
                    false,
                    24537
                ).isSupported && status != null
            ) {
                // An unknown status is stored as SETTING_OFF, and a null status leaves the stored
                // range untouched. For example, a status equal to
                // SETTING_DELEGATED_TO_EVERYONE.value is stored as that enum entry.
                val newValue: SwitchSetting.SettingStatus =
                    when (status.toInt()) {
                        SwitchSetting.SettingStatus.SETTING_OPEN.value -> {
                            SwitchSetting.SettingStatus.SETTING_OPEN
                        }

                        SwitchSetting.SettingStatus.SETTING_DELEGATED_TO_EVERYONE.value -> {
                            SwitchSetting.SettingStatus.SETTING_DELEGATED_TO_EVERYONE
                        }

                        SwitchSetting.SettingStatus.SETTING_OFF.value -> {
                            SwitchSetting.SettingStatus.SETTING_OFF
                        }

                        else -> {
                            SwitchSetting.SettingStatus.SETTING_OFF
                        }
                    }

                LiveSettingKeys2.CHATROOM_DISTRIBUTE_RANGE.value = newValue
            }

            if (dto.showPanel) {
                var dialog: ChatRoomDistributeTipsDialog? = null
                val proxy = PatchProxy.proxy(
                    arrayOf(dto),
                    Companion,
                    companionChangeQuickRedirect,
                    false,
                    24535
                )
                if (proxy.isSupported) {
                    dialog = proxy.result as ChatRoomDistributeTipsDialog
                } else {
                    // setting is assigned before showSafely, so it is in place when onViewCreated
                    // runs initView.
                    dialog = ChatRoomDistributeTipsDialog().apply {
                        setting = dto
                    }
                }
                // context must be a FragmentActivity, because it is cast to reach its
                // supportFragmentManager.
                dialog!!.showSafely((context as FragmentActivity).supportFragmentManager, "ChatRoomDistributeTipsDialog")
            }
        }
    }

}
