/*
 * Shows a bottom-sheet dialog in which the user picks one of three live push modes for a room,
 * after optionally showing the user's name and avatar. A Builder collects entrance, room id, push
 * status, name and avatar, and build() copies them onto a new dialog through newInstance.
 * Lifecycle callbacks then run in order: onCreate sets the style, onCreateView inflates the
 * layout, onActivityCreated shapes the window, and onStart may dim it. onViewCreated adapts the
 * header to the entrance and builds the option rows, each wired to its own click handler through a
 * shared NotificationActionsManager. onResume closes the dialog when system notifications are off.
 */
package app.live.notification.setting

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.core.ServiceManager
import app.core.AppHolder
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.common.util.setLayoutGravity
import app.common.util.setLayoutMarginLeft
import app.accessibility.widget.CommonDialogFragment
import app.common.image.ImageLoader
import g.a.a.a.k1.notification.CustomizedClickHandler
import g.a.a.a.k1.notification.FollowClickHandler
import g.a.a.a.k1.notification.UnfollowClickHandler
import app.live.notification.NotificationSetting
import app.live.notification.NotificationSettingOptionView
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livehostapi.business.IHostBusiness
import com.bytedance.android.livesdk.R
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import androidx.core.app.NotificationManagerCompat

/**
 * 设置菜单视图层
 */
public class NotificationSettingDialog : CommonDialogFragment() {
    public companion object {

        /**
         * Null unless set elsewhere; every PatchProxy.proxy call in this class and in Builder
         * passes it.
         */
        @JvmField
        public var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Copies five Builder fields onto a fresh dialog; listener is not among them and must be
         * assigned on the returned dialog before its view is created.
         */
        public fun newInstance(builder: Builder): NotificationSettingDialog {
            val dialog = NotificationSettingDialog()
            dialog.userName = builder.userName
            dialog.entrance = builder.entrance
            dialog.pushStatus = builder.pushStatus
            dialog.roomId = builder.roomId
            dialog.userAvatar = builder.userAvatar
            return dialog
        }
    }

    /**
     * 动作管理器
     */
    private lateinit var mActionsManager: NotificationActionsManager
    /**
     * 用户信息的 layout
     */
    private var userInfoLayout: LinearLayout? = null
    /**
     * 设置选项的 layout
     */
    private var settingLayout: FrameLayout? = null
    /**
     * 用户头像
     */
    private var userAvatarView: HSImageView? = null
    /**
     * 用户昵称
     */
    private var userNameView: TextView? = null
    /**
     * 取消按钮
     */
    private var cancelButton: ImageView? = null
    /**
     * 标题
     */
    private var titleView: TextView? = null
    /**
     * 通知提示
     */
    private var tipsLayout: View? = null
    /**
     * 回调事件
     */
    public var listener: Listener? = null
    /**
     * 开关设置入口
     */
    var entrance: String? = null
    /**
     * 开关设置的房间id
     */
    var roomId: Long? = null
    /**
     * 开关设置的状态
     */
    var pushStatus: Long? = null
    /**
     * 开关设置的昵称
     */
    private var userName: String? = null
    /**
     * 开关设置的头像
     */
    private var userAvatar: ImageModel? = null
    /**
     * Holds the rows in display order; onViewCreated refills it and layout() reads it.
     */
    private val options: MutableList<NotificationOption> = arrayListOf()
    /**
     * Header and settings heights in dp, converted to pixels only for the "setting" entrance.
     */
    private val userInfoHeightDp: Float = 44.0f
    private val settingHeightDp: Float = 40.0f

    public override fun onActivityCreated(savedInstanceState: Bundle?) {
        // When the patch proxy reports the call as supported, it has already handled the method
        // and the normal body is skipped.
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, NotificationSettingDialog.changeQuickRedirect, false, 57019).isSupported) {
            return
        }
        (dialog as Dialog).requestWindowFeature(Window.FEATURE_NO_TITLE)
        (dialog as Dialog).setCanceledOnTouchOutside(true)
        // The window feature has to be requested before super runs, because super sets the
        // dialog's content view; the window settings below come after super.
        super.onActivityCreated(savedInstanceState)
        (dialog as Dialog).window?.let {
            it.setBackgroundDrawable(ColorDrawable(ScreenUtils2.getColor3(R.color.garvinia_color_00_000000)))
            it.setGravity(Gravity.BOTTOM)
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            val layoutParams: WindowManager.LayoutParams = it.attributes
            // No dimming by default; onStart raises it to 0.6 for two entrances, so the final dim
            // depends on entrance.
            layoutParams.dimAmount = 0.0f
            it.setAttributes(layoutParams)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, NotificationSettingDialog.changeQuickRedirect, false, 57015).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        // Style 1 is DialogFragment.STYLE_NO_TITLE; it must be set in onCreate, before the dialog
        // is built.
        setStyle(1, R.style.garvinia_CommonBottomDialog)
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(inflater, container, savedInstanceState), this, NotificationSettingDialog.changeQuickRedirect, false, 57022)
        if (proxy.isSupported) {
            // A patched implementation supplies the view itself.
            return proxy.result as View
        }
        return inflater.inflate(R.layout.garvinia_dialog_notification_setting_bottom_options, container, false)
    }

    public override fun onResume() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, NotificationSettingDialog.changeQuickRedirect, false, 57017).isSupported) {
            return
        }
        super.onResume()
        // Checked on every resume, so coming back from system settings with notifications disabled
        // closes the dialog.
        if (!NotificationManagerCompat.from(AppHolder.application).areNotificationsEnabled()) {
            dismiss()
        } else {
            val business: IHostBusiness = ServiceManager.getService(IHostBusiness::class.java)
            // If live push is off, updateLivePushOpen is called and a toast is shown; when it is
            // already on, nothing happens.
            if (!business.isLivePushOpen()) {
                ServiceManager.getService(IHostBusiness::class.java).updateLivePushOpen()
                ToastUtils.showToastWithContext(context, ScreenUtils2.getString(R.string.garvinia_notificaton_live_setting_push_is_open))
            }
        }
    }

    public override fun onStart() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, NotificationSettingDialog.changeQuickRedirect, false, 57016).isSupported) {
            return
        }
        super.onStart()
        if (dialog != null) {
            if (activity != null) {
                // Any other entrance, including null, keeps the zero dim and coloured background
                // from onActivityCreated.
                if (entrance != "setting" && entrance != "others_homepage") {
                    return
                }
                (dialog as Dialog).window!!.setBackgroundDrawableResource(android.R.color.transparent)
                // The attributes are read, changed and written back with setAttributes so the new
                // dim of 0.6 takes effect.
                val attributes = (dialog as Dialog).window?.attributes
                attributes?.dimAmount = 0.6f
                (dialog as Dialog).window?.setAttributes(attributes)
            }
        }
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view, savedInstanceState), this, NotificationSettingDialog.changeQuickRedirect, false, 57020).isSupported) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        // Adapts this fragment for the actions manager: context comes from the inflated view, and
        // dismiss closes this dialog.
        val host = object : SettingDialogHost {

            public override val context: Context
                get() = view.context

            public override fun dismiss() {
                this@NotificationSettingDialog.dismiss()
            }
        }
        // A null entrance reaches the manager as an empty string.
        val entranceValue = entrance ?: ""
        mActionsManager = NotificationActionsManager(host, null, entranceValue, "", false)
        val settingItemLayout = view.findViewById<LinearLayout>(R.id.setting_item_layout)
        userInfoLayout = view.findViewById<LinearLayout>(R.id.user_info)
        userNameView = view.findViewById<TextView>(R.id.user_name)
        userAvatarView = view.findViewById<HSImageView>(R.id.user_avatar)
        cancelButton = view.findViewById<ImageView>(R.id.setting_cancel)
        tipsLayout = view.findViewById<View>(R.id.tips_layout)
        titleView = view.findViewById<TextView>(R.id.notification_setting_title)
        settingLayout = view.findViewById<FrameLayout>(R.id.notification_setting_layout)
        // Null or unknown entrances match no branch, so the layout keeps its inflated defaults.
        when (entrance) {
            "setting" -> {
                // 8 is View.GONE and 0 is View.VISIBLE: the tips are hidden and the user header is
                // shown.
                tipsLayout?.visibility = 8
                userInfoLayout?.visibility = 0
                // dip2Px scales by density; at density 3, 44 dp becomes 132 px and the 40 dp
                // settings row 120 px.
                userInfoLayout?.layoutParams?.height = UIUtils.dip2Px(getContext(), userInfoHeightDp).toInt()
                settingLayout?.layoutParams?.height = UIUtils.dip2Px(getContext(), settingHeightDp).toInt()
                titleView?.text = ScreenUtils2.getString(R.string.garvinia_notification_setting_aweme)
            }
            "others_homepage" -> {
                titleView?.text = ScreenUtils2.getString(R.string.garvinia_notification_setting_aweme)
            }
            "long_press" -> {
                // With the cancel button gone, the title is centred horizontally and its left
                // margin is zeroed.
                cancelButton?.visibility = 8
                titleView?.let {
                    it.setLayoutGravity(Gravity.CENTER_HORIZONTAL)
                }
                titleView?.let {
                    it.setLayoutMarginLeft(0)
                }
                titleView?.text = ScreenUtils2.getString(R.string.garvinia_notification_setting)
            }
        }
        // Attached for every entrance, though in "long_press" the button is hidden and cannot be
        // tapped.
        cancelButton?.setOnClickListener(object : View.OnClickListener {

            public override fun onClick(v: View?) {
                this@NotificationSettingDialog.dismiss()
            }
        })
        // Name and avatar are applied only when provided; otherwise the views keep their layout
        // defaults.
        userName?.let {
            userNameView?.text = it
        }
        userAvatar?.let {
            ImageLoader.showModelHSFixed(userAvatarView, it, R.drawable.garvinia_img_avatar_empty)
        }

        // The selected flag compares pushStatus with 1, 2 and 3; with pushStatus 2 only the
        // personalise row is marked, and a null or other value marks none.
        val allPushOption = NotificationSetting(
            R.drawable.garvinia_notification_setting_push_all_push_icon_light,
            R.string.garvinia_notification_setting_all_push,
            pushStatus == 1L
        )
        options.clear()
        // Each handler gets roomId and the listener value held at this moment, so a listener
        // assigned after this point never reaches the handlers.
        options.add(NotificationOption(allPushOption, FollowClickHandler(mActionsManager, roomId, listener)))
        val personalisePushOption = NotificationSetting(
            R.drawable.garvinia_notification_setting_personalise_push_icon_light,
            R.string.garvinia_notification_setting_personalise_push,
            pushStatus == 2L
        )
        options.add(NotificationOption(personalisePushOption, CustomizedClickHandler(mActionsManager, roomId, listener)))
        val noPushOption = NotificationSetting(
            R.drawable.garvinia_notification_setting_push_no_push_icon_light,
            R.string.garvinia_notification_setting_no_push,
            pushStatus == 3L
        )
        options.add(NotificationOption(noPushOption, UnfollowClickHandler(mActionsManager, roomId, listener)))
        // The list is cleared before the options are added, so recreating the view rebuilds the
        // same three rows.
        layout(settingItemLayout)
    }

    /**
     * 设置选项列表
     *
     * @param layout 选项列表容器
     */
    private fun layout(layout: LinearLayout) {
        // Rows are appended to the container, so it is expected to start empty for each view
        // creation.
        if (PatchProxy.proxy(arrayOf<Any?>(layout), this, NotificationSettingDialog.changeQuickRedirect, false, 57023).isSupported) {
            return
        }
        // Rows appear top to bottom in list order: all, personalise, none.
        for (option in options) {
            val optionView = NotificationSettingOptionView(requireContext())
            // The listener also receives the container, so a click can act on all the rows, not
            // just its own.
            optionView.setOnClickListener(OptionClickListener(option, layout))
            optionView.config(option.notificationSettingVO)
            layout.addView(optionView)
        }
    }

    /**
     * Implemented by callers and passed to every option handler; its methods report a cancel or a
     * new push status for a room.
     */
    public interface Listener {

        fun onCancel()

        fun onPushChanged(roomId: Long, status: Long)
    }

    /**
     * Fill in the public fields, then call build(); fields left unset stay null on the dialog.
     */
    public class Builder {
        public companion object {

            @JvmField
            public var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        public var entrance: String? = null

        public var roomId: Long? = null

        public var pushStatus: Long? = null

        public var userName: String? = null

        public var userAvatar: ImageModel? = null

        public fun build(): NotificationSettingDialog {
            val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, Builder.changeQuickRedirect, false, 57007)
            if (proxy.isSupported) {
                return proxy.result as NotificationSettingDialog
            }
            // Returns a new, unshown dialog; the caller still has to set listener and show it.
            return NotificationSettingDialog.newInstance(this)
        }
    }
}
