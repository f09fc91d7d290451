/*
 * Handles a reward claim click. It cancels any earlier claim request and starts a new
 * receiveReward call on the IO scheduler. The result is observed on the UI thread and goes to
 * ScheduleRefreshConsumer, while errors go to ErrorToastConsumer. It then logs a prize click event
 * with the task's target, prize and remaining time.
 */
package app.live.growth.task

import android.view.View
import com.bytedance.android.livesdk.gift.platform.core.ui.growth.GrowthTaskApi
import com.bytedance.android.livesdk.gift.platform.core.ui.growth.LiveGrowthTaskWidget
import com.bytedance.android.livesdkapi.depend.model.live.Room
import shared.live.sdk.base.common.utils.rx.observeOnUi
import app.live.model3.TaskInfo
import app.live.stats.EventTracker
import app.network.api.NetworkManager
import io.reactivex.schedulers.Schedulers

/**
 * 领取奖励点击.
 * 任务 , 奖励领取.
 */
internal class TaskRewardClickListener(private val widget: LiveGrowthTaskWidget) :
    View.OnClickListener {

    override fun onClick(v: View) {
        widget.vm.run {
            // Disposing first keeps an earlier request that is still in flight from reaching its
            // consumers, so only the latest click's result is handled. Because toString on a null
            // gives the text "null", a missing task or room still passes a string argument.
            taskDisposable.dispose()
            // 进行调用网络
            taskDisposable = NetworkManager.getInstance().getService(GrowthTaskApi::class.java)
                .receiveReward(
                    TaskInfo.ItemType.ItemTypeUser.value,
                    userId.toString(),
                    growthTask?.taskId,
                    growthTask?.taskIdStr.toString(),
                    liveRoomViewModel?.currentRoom?.value?.id.toString()
                )
                .subscribeOn(Schedulers.io())
                .observeOnUi()
                .subscribe(ScheduleRefreshConsumer(this), ErrorToastConsumer(this))
            // The event is tracked right after the request starts, whatever its outcome.
            // duration_to_end is in whole seconds, so a remainingMillis of 90500 gives "90".
            EventTracker.getInstance().track(
                "livesdk_marketing_mission_prize_click",
                mapOf(
                    "user_id" to userId.toString(),
                    "mission_value" to missionTarget.toString(),
                    "prize_value" to prizeValue,
                    "duration_to_end" to (remainingMillis / 1000L).toString()
                ),
                Room::class.java
            )
        }
    }
}
