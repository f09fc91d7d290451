package app.live.interact.scene

import app.live.chatroom.proto.InteractListResponse
import app.live.room.LiveRoomViewModel
import com.bytedance.android.live.network.response.ApiResponse
import io.reactivex.functions.Consumer

class PlayMethodListConsumer(private val host: AudioTalkSettingDialog) : Consumer<ApiResponse<InteractListResponse>> {
    override fun accept(response: ApiResponse<InteractListResponse>) {
        val items = response.data?.list
        LiveRoomViewModel.getOrCreate(host.dataCenter, host.room.roomId)?.evroNexRoomPlayMethodList?.value = items
        host.playMethods = items
        host.updatePlayMethodList()
    }
}
