/*
 * Attaches FRIENDS_GROUP behaviour to a toolbar button; every other button type ignores commands
 * and clicks. A CountState command reports an icon-show event, chosen by whether the current
 * anchor is linking. A click needs the widget, and the linking branch also needs the DataCenter
 * stored by onLoad. When linking, it shows or fetches group info if the feature check passes and
 * opens the create dialog if not. When not linking, it opens the join dialog.
 */
package ktv.toolbar

import android.view.View
import app.ktv.challenge.view.ShowMessageAction
import app.ktv.config.isSytaToEnabled
import app.ktv.groupdialog.GroupCreateDialog
import app.ktv.groupdialog.GroupJoinDialog
import app.ktv.music.stats.KtvLogger
import app.ktv.music.stats.isCurrentAnchorLinking
import app.common.util.isLinking
import app.live.broadcast.toolbar.ToolbarManager3.ToolbarListener
import app.live.broadcast.toolbar.ToolbarEvent
import app.live.model.state.CountState
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.android.livesdk.ktvapi.HolderRoomWidget
import com.bytedance.ies.sdk.widgets.DataCenter
import ktv.viewmodel.KtvViewModel
import androidx.fragment.app.FragmentActivity

/**
 * 行为脚本
 *
 * 为toolbar按钮注册响应式控件行为
 *
 */
class ToolbarBehavior(private val widget: HolderRoomWidget?, private val buttonType: ToolbarButton, private val enterFrom: String, private val function: String) : ToolbarListener {
    private var dataCenter: DataCenter? = null

    override fun onCommand(command: ToolbarEvent) {
        when (buttonType) {
            ToolbarButton.FRIENDS_GROUP -> {
                val isAnchorLinking = isCurrentAnchorLinking()
                when (command) {
                    is CountState -> {
                        if (isAnchorLinking) {
                            // 展示主播连麦互动面板icon
                            KtvLogger.reportLiveEvent("livesdk_ktv_friends_group_interact_panel_icon_show")
                        } else {
                            // 更多功能ICON展示时打点
                            val userType = KtvLogger.userType
                            KtvLogger.reportLiveEvent("livesdk_ktv_friends_group_more_function_icon_show", mapOf("user_type" to userType))
                        }
                    }
                    else -> {}
                }
            }
            else -> {}
        }
    }

    override fun onLoad(view: View, dataCenter: DataCenter) {
        this.dataCenter = dataCenter
    }

    override fun onClick(v: View) {
        when (buttonType) {
            ToolbarButton.FRIENDS_GROUP -> {
                // 连麦状态下打开互动面板，否则打开加入群组面板
                if (widget == null) return
                // A null DataCenter, meaning onLoad has not run, falls through to the join dialog.
                if (dataCenter != null && isLinking(dataCenter!!)) {
                    if (isSytaToEnabled()) {
                        // 已有群组信息时展示群组详情，否则先拉取群组信息
                        KtvViewModel.Companion.getInstance()?.ktvGroupViewModel?.value?.run {
                            val context = widget.context
                            val tagName = "interact_function"
                            // Without cached group info it fetches it, passing a ShowMessageAction
                            // built from this view model, context and tag; otherwise it shows the
                            // cached group's id.
                            if (groupInfo == null) {
                                getGroupInfo2(ShowMessageAction(this, context, tagName))
                            } else {
                                showGroupDetail(context, groupInfo!!.id.toString(), tagName)
                            }
                        }
                    } else {
                        // 打开创建群组面板
                        val context = widget?.context
                        val fragment = GroupCreateDialog()
                        // The widget context must be a FragmentActivity for this cast to succeed.
                        fragment.A2((context as FragmentActivity).supportFragmentManager, "KtvRoomDialogFragment")
                    }

                } else {
                    val context = widget?.context
                    val fragment = GroupJoinDialog.createDialog(23, 1)

                    // Same FragmentActivity requirement, with its own fragment tag.
                    fragment.A2((context as FragmentActivity).supportFragmentManager, "KtvGroupJoinDialogFragment")
                }
            }
            else -> {}
        }
    }

}
