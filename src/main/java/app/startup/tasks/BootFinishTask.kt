/*
 * Registers four live-streaming inflate classes with LegoRegistry in one transaction, as a task of
 * type BOOT_FINISH.
 */
package app.startup.tasks

import android.content.Context
import app.flavor.LegoRegistry
import app.flavor.StartupTask
import app.flavor.TaskType
import app.live.inflate.LiveActivityInflate
import app.live.inflate.LiveInteractionInflate
import app.live.inflate.LivePlayInflate
import app.live.inflate.LiveRoomInflate
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 提交直播 inflate 任务
 */
class BootFinishTask : StartupTask() {
    override fun run(context: Context) {
        if (!PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 135582).isSupported) {
            // All four are added to the same transaction in the listed order and submitted
            // together by one commit; a patched run skips all of them.
            LegoRegistry.instance.transaction()
                    .addInflate(LiveActivityInflate::class.java)
                    .addInflate(LiveRoomInflate::class.java)
                    .addInflate(LivePlayInflate::class.java)
                    .addInflate(LiveInteractionInflate::class.java)
                    .commit()
        }
    }

    override fun type(): TaskType = TaskType.BOOT_FINISH

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
