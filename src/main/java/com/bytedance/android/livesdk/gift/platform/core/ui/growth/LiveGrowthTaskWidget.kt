/*
 * Shows one growth task with an icon, titles, a rate text and a progress bar, all fed by an
 * activity-scoped GrowthViewModel. onInit finds the views and starts the bar at the 0.15 floor.
 * onBind links the view model to the room's InteractionViewModel, starts the task load, registers
 * for growth-task messages and attaches the binder and observers to its LiveData. Incoming
 * messages either reload the task or update the progress directly. onReleaseData undoes the
 * listener, the countdown and the room link, so it needs onBind to have run first.
 */
package com.bytedance.android.livesdk.gift.platform.core.ui.growth

import androidx.lifecycle.ViewModelProviders
import androidx.fragment.app.FragmentActivity
import android.widget.TextView
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.gift.R
import com.bytedance.android.livesdk.chatroom.widget.RoomRecyclableWidget
import com.bytedance.android.livesdk.gift.platform.core.ui.honor.LiveGiftHonorProgressView
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import app.live.growth.task.GrowthViewModel
import app.live.growth.task.TaskSpannableObserver
import app.live.growth.task.TaskTextObserver
import app.live.growth.task.TaskViewBinder
import app.live.message.GrowthTaskMessage
import app.live.room.InteractionViewModel
import message.type.MessageType

class LiveGrowthTaskWidget : RoomRecyclableWidget(), OnMessageListener {

    lateinit var taskIcon : HSImageView
    lateinit var progressView: LiveGiftHonorProgressView
    lateinit var receiveButton: TextView
    lateinit var titleView: TextView
    lateinit var rateView: TextView
    lateinit var subTitleView: TextView
    lateinit var questionIcon: HSImageView

    /**
     * This is set in onBind. If onReleaseData runs before onBind, it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var vm: GrowthViewModel
    /**
     * This stays null when the data center has no manager, and then no growth messages arrive.
     */
    private var messageManager: IMessageManager? = null

    override fun getLayoutId(): Int = R.layout.garvinia_growth_task_view

    override fun onInit(p0: Array<out Any>?) {
        taskIcon = findViewById(R.id.task_icon)
        progressView = findViewById(R.id.task_progress)
        progressView.initProgressDrawable()
        // The bar starts at 0.15, the same floor that setProgress applies.
        progressView.animateProgress(0.15f, false)
        receiveButton = findViewById(R.id.task_receive)
        titleView = findViewById(R.id.task_title)
        rateView = findViewById(R.id.task_rate_text)
        subTitleView = findViewById(R.id.task_sub_title)
        questionIcon = findViewById(R.id.task_question)
    }

    override fun onBind(p0: Array<out Any>?) {

        // This throws ClassCastException unless the context is a FragmentActivity. Other users in
        // the same activity share the view model instance.
        val fragmentActivity = context as FragmentActivity

        vm = ViewModelProviders.of(fragmentActivity).get(GrowthViewModel::class.java)
        vm.liveRoomViewModel = InteractionViewModel.getOrCreate(dataCenter, 0L)
        // The load starts before the observers attach, but LiveData hands its latest value to a
        // new active observer, so an early result is still shown.
        vm.loadGrowthTask()
        initMessage()

        vm.taskInfoLiveData.observe(this, TaskViewBinder(this))
        vm.messageLiveData.observe(this, TaskTextObserver(this))
        vm.progressTextLiveData.observe(this, TaskSpannableObserver(this))

    }

    override fun onReleaseData() {

        // Unregistering first stops onMessage from reaching vm while vm is being detached.
        messageManager?.removeMessageListener(this)
        vm.cancelCountDown()
        vm.liveRoomViewModel = null

    }

    private fun initMessage() {

        messageManager = dataCenter.get("data_message_manager", null)
        messageManager?.addMessageListener(MessageType.GROWTH_TASK_MESSAGE.intType, this)

    }


    override fun onMessage(message: IMessage?) {

        if (message is GrowthTaskMessage) {
            // actions 1 and 3 reload the task, action 2 carries the progress of the first condition
            when(message.action) {
                1, 3 -> {
                    vm.loadGrowthTask()
                }
                2 -> {
                    // Only the first condition of the first stage is read. getOrNull turns a
                    // missing stage or condition into null instead of throwing.
                    val condition =  message.task?.stageList?.getOrNull(0)?.conditionList?.getOrNull(0)
                    // A positive target prevents division by zero, and skipping current above
                    // target keeps the ratio at most 1. For example, current 3 with target 10
                    // gives 0.3.
                    if (condition != null && condition.targetValue > 0 && condition.currentValue <= condition.targetValue) {

                        vm.updateProgressText(condition)
                        setProgress(condition.currentValue.toFloat() / condition.targetValue.toFloat())

                    }
                }
            }
        }

    }

    /**
     * A ratio of 0.05 becomes 0.15, while 0 stays 0 and 0.3 stays 0.3.
     */
    fun setProgress(ratio : Float) {

        // a started task shows at least a small part of the bar
        val realProgress = if(ratio < 0.15f && ratio > 0) {
            0.15f
        } else {
            ratio
        }

        progressView.animateProgress(realProgress, false)
    }


}
