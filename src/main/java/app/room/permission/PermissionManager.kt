/*
 * Holds two permission helpers. One refreshes the danmaku flag by fetching room info for the
 * "admin_privilege" scene on an IO thread, then handles the result on the main thread. On success
 * it copies the fetched enableDanmaku into the current room, and on error it only logs. The other
 * registers the manage-button controller and sets whether the MANAGE and VOTE buttons are in a
 * button set, based on permissions and orientation.
 */
package app.room.permission

import android.annotation.SuppressLint
import app.common.util.ensureItemExistence
import app.live.broadcast.toolbar.ToolbarManager2
import app.live.room.AdminPermission
import app.live.room.LiveRoomViewModel
import app.live.toolbar.ToolbarManageController
import app.logging.LogUtils
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import com.bytedance.android.livesdk.feed.roomdetector.RoomRetrofitApi
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.android.livesdkapi.depend.model.live.Room
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import live.util2.LiveUtils

object PermissionManager {

    @SuppressLint("CheckResult")
    fun syncDanmakuPermission() {
        with(LiveRoomViewModel.getOrCreate()) {
            // With no view model, nothing is requested.
            if (this == null) return
            val roomApi = LiveUtils.createApi(RoomRetrofitApi::class.java)
            // Requires currentRoom to hold a Room, since its id is read through a cast. The
            // subscription is not kept, so the request cannot be cancelled.
            roomApi.getRoomInfoByScene((currentRoom.value as Room).id, "admin_privilege")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(DanmakuUpdateConsumer(this), ErrorLogConsumer)
        }
    }

    fun updateToolbarButtons(target: MutableSet<ToolbarButton>, permissions: List<AdminPermission>) {
        with(ToolbarManager2.getInstance()) {
            // Registers a new manage controller on every call, before the set is updated.
            register(ToolbarButton.MANAGE, ToolbarManageController(true))
        }
        // Counts as portrait when there is no view model or no value yet.
        val isPortrait = LiveRoomViewModel.getOrCreate()?.isPortraitInteraction2?.value ?: true
        val hasManageButton = AdminPermission.isModerator(permissions)
        target.ensureItemExistence(ToolbarButton.MANAGE, hasManageButton)

        // Needs both the giftVote permission and portrait. If giftVote is granted but the room is
        // in landscape, VOTE is off.
        val hasVoteButton = AdminPermission.giftVote.let { it in permissions && isPortrait }
        target.ensureItemExistence(ToolbarButton.VOTE, hasVoteButton)
    }

    /**
     * Logs and prints the failure with no retry, so the room's danmaku flag stays unchanged.
     */
    object ErrorLogConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            LogUtils.warn("LiveRoomPermission", "danmuku update failed")
            throwable.printStackTrace()
        }
    }

    class DanmakuUpdateConsumer(private val roomViewModel: LiveRoomViewModel) : Consumer<ApiResponse3<Room>> {
        override fun accept(response: ApiResponse3<Room>) {
            // Skips responses with no data, and responses arriving after the view model reports
            // complete.
            if (response.data == null || roomViewModel.isComplete()) return
            // The old value is read only for the log. The update changes the existing room's auth
            // status in place instead of posting a new room.
            val oldDanmuku = (roomViewModel.currentRoom.value as Room).mRoomAuthStatus.enableDanmaku
            val newDanmuku = (response.data as Room).mRoomAuthStatus.enableDanmaku
            (roomViewModel.currentRoom.value as Room).mRoomAuthStatus.enableDanmaku = newDanmuku
            LogUtils.warn("LiveRoomPermission", "danmuku update: $oldDanmuku -> $newDanmuku")
        }
    }
}
