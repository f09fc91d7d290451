/*
 * Shows task award feedback in a live room, driven by two message types. A reward toast message
 * fills the toast views and asks the base class to show it via showWhenIdle. A task panel message
 * pushes its data into the activity-scoped IndividualTaskViewModel and opens an
 * IndividualTaskDialog that a timer closes. Views and the task manager are created in onInit,
 * listeners and the manager start in onBind, and onReleaseData undoes both and drops any open
 * dialog.
 */
package com.bytedance.android.livesdk.individualtask

import android.app.Dialog
import android.view.View
import android.widget.TextView
import app.accessibility.widget.DialogRegistry
import app.award.task.AwardStateViewModel
import app.award.task.DialogDismissConsumer
import app.award.task.IndividualTaskDialog
import app.award.task.IndividualTaskViewModel
import app.award.task.WidgetDismissConsumer
import app.common.util.rx.RxTransformers
import app.common.util.ImageLoader
import app.live.message.TaskCardInfo
import app.live.message.TaskPanelMessage
import app.live.message.TaskRewardToastMessage
import app.live.stats.EventTracker
import com.bytedance.android.live.profit.impl.R
import com.bytedance.android.livesdk.individualtask.tasks.IndividualTaskManager
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.lighten.loader.SmartImageView
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import live.search.params.EventParams
import message.type.MessageType

/**
 * 专属任务奖励提示
 */
class IndividualTaskWidget : AbstractTaskAwardWidget(), OnMessageListener {
    /**
     * Read from dataCenter in onBind. While null, registering and removing listeners are skipped
     * by the safe calls.
     */
    private var messageManager: IMessageManager? = null
    /**
     * Built in onInit with this widget as its third argument, started in onBind and released in
     * onReleaseData.
     */
    private var taskManager: IndividualTaskManager? = null

    private var taskViewModel: IndividualTaskViewModel? = null
    /**
     * Replaced by each accepted toast message and read by setRewardVisible for logging. It is
     * cleared on release.
     */
    private var currentTask: TaskCardInfo? = null

    private var rewardContainer: View? = null
    private var rewardTitleView: TextView? = null
    private var rewardDescView: TextView? = null
    private var rewardIconView: SmartImageView? = null
    private var rewardBgView: SmartImageView? = null

    /**
     * Holds only the latest dialog timer, so disposing it cancels just that dialog's auto-close.
     */
    private var dismissTimer: Disposable? = null
    var awardDialog: Dialog? = null

    override fun onInit(vararg objects: Any?) {
        super.onInit(*objects)
        rewardContainer = contentView.findViewById(R.id.task_reward_container)
        rewardTitleView = contentView.findViewById(R.id.task_reward_title)
        rewardDescView = contentView.findViewById(R.id.task_reward_desc)
        rewardIconView = contentView.findViewById(R.id.task_reward_icon)
        rewardBgView = contentView.findViewById(R.id.task_reward_bg)

        // The `as` cast throws if the context is not a FragmentActivity. The view model is scoped
        // to that activity, so other users of the same class in that activity see the same
        // instance.
        taskViewModel = ViewModelProviders.of(context as FragmentActivity)
                .get(IndividualTaskViewModel::class.java)
        taskManager = IndividualTaskManager(context, taskViewModel, this)
    }

    override fun onBind(vararg objects: Any?) {
        super.onBind(*objects)
        // A missing entry gives null, but a value of another type makes the cast throw.
        messageManager = dataCenter.get("data_message_manager") as IMessageManager?
        messageManager?.addMessageListener(MessageType.TASK_REWARD_TOAST_MESSAGE.getIntType(), this)
        messageManager?.addMessageListener(MessageType.TASK_PANEL_MESSAGE.getIntType(), this)

        // Started after both listeners are registered.
        taskManager?.start()
    }

    override fun onReleaseData() {
        super.onReleaseData()
        // One call removes this listener for both message types added in onBind.
        messageManager?.removeMessageListener(this)
        taskManager?.release()
        dismissTimer?.dispose()
        // A dialog that is still showing is dismissed here, since its dismiss timer is disposed
        // just above.
        awardDialog?.dismiss()
        awardDialog = null
        currentTask = null
    }

    override fun isAwardIdle(): Boolean {
        // This reads the base class viewModel, not taskViewModel. If it is null, the widget counts
        // as idle.
        return viewModel?.canShowIndividualAward() ?: true
    }

    override fun createAwardAction(showing: Boolean): AwardStateViewModel.AwardAction {
        return AwardStateViewModel.AwardAction.IndividualAwardAction(showing)
    }

    override fun setRewardVisible(visible: Boolean) {
        // GONE also takes the container out of layout.
        rewardContainer?.visibility = if (visible) View.VISIBLE else View.GONE

        if (visible) {
            // Missing task fields are logged as empty strings. For example, a taskType of 2 is
            // logged as "2".
            val paramsMap = mutableMapOf<String, String>()
            paramsMap["toast_type"] = "unique_task"
            paramsMap["task_name"] = currentTask?.title ?: ""
            paramsMap["task_type"] = currentTask?.taskType?.toString() ?: ""
            paramsMap["reward_type"] = currentTask?.rewardType?.toString() ?: ""
            EventTracker.getInstance().sendLog("livesdk_toast_show", paramsMap, Room::class.java, EventParams::class.java)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.garvinia_view_individual_task_reward_toast
    }

    /**
     * Returned to the base class as a count of seconds.
     */
    override fun delaySeconds(): Long {
        return 3
    }

    override fun onMessage(message: IMessage) {
        if (message.getIntType() == MessageType.TASK_REWARD_TOAST_MESSAGE.getIntType()) {
            val msg = message as? TaskRewardToastMessage
            // Messages of this type with null or empty data are ignored, and currentTask stays
            // unchanged.
            if (msg?.data == null || msg.data.isEmpty) {
                return
            }
            val info = msg.data
            if (info.isEmpty) {
                return
            }
            currentTask = info

            // `?:` binds tighter than `>`, so a null or empty URL skips loading. The view then
            // keeps whatever image it showed before.
            if (info.iconUrl?.length ?: 0 > 0) {
                ImageLoader.buildFromUrl(info.iconUrl).apply {
                    placeholder = ImageLoader.loadResourceDrawable(R.drawable.garvinia_ic_individual_task_reward_icon)
                }.display(rewardIconView)
            }

            if (info.bgPicUrl?.length ?: 0 > 0) {
                ImageLoader.buildFromUrl(info.bgPicUrl).apply {
                    placeholder = ImageLoader.loadResourceDrawable(R.drawable.garvinia_individual_task_reward_bg_placeholder)
                }.display(rewardBgView)
            }

            rewardTitleView?.text = info.title
            rewardDescView?.text = info.subTitle

            // 展示
            showWhenIdle()
        } else if (message.getIntType() == MessageType.TASK_PANEL_MESSAGE.getIntType()) {
            val msg = message as? TaskPanelMessage
            // Invalid panel data is dropped before anything is posted or shown.
            if (msg?.data == null || msg.data.isInvalid) {
                return
            }
            val info = msg.data
            if (info.isInvalid) {
                return
            }
            // 同步任务面板数据
            taskViewModel?.taskLiveData?.postValue(info)
            // 已有弹窗展示时不再弹出
            if (awardDialog?.isShowing == true || DialogRegistry.getInstance().isActive) {
                return
            }

            // This overwrites the reference, and only the newest dialog is dismissed on release.
            awardDialog = IndividualTaskDialog.create(info, context)
            awardDialog?.show()
            // The dialog closes after a fixed 5 seconds, not delaySeconds(). The previous timer is
            // disposed before being replaced, so it cannot dismiss this dialog.
            dismissTimer?.dispose()
            // The timer emits once. On emission DialogDismissConsumer runs, and on error
            // WidgetDismissConsumer runs. Both receive this widget.
            dismissTimer = Observable.timer(5L, TimeUnit.SECONDS)
                    .compose(RxTransformers.applySchedulers<Long>())
                    .subscribe(DialogDismissConsumer(this), WidgetDismissConsumer(this))
        }
    }
}
