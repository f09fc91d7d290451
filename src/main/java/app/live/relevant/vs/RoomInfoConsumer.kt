/*
 * Copies each linked room's episode data from the response map onto that room, then passes the
 * link info to the loader's current view.
 */
package app.live.relevant.vs

import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import io.reactivex.functions.Consumer

internal class RoomInfoConsumer(
    private val owner: LinkedRoomLoader
) : Consumer<ApiResponse3<VSLinkedRoomData>?> {
    /**
     * This method is called when an item in the stream is available.
     * @param value the item emitted by the Observable
     */
    override fun accept(value: ApiResponse3<VSLinkedRoomData>?) {
                val dataEntity = value?.data?.linkInfo
                val mapData = value?.data?.roomEpisodeMap
                // Rooms are only enriched when both the map and the link info exist. A room whose
                // id is missing from the map keeps its existing episodeExtra. Link info is still
                // delivered below even when the map is null.
                if (mapData != null && dataEntity != null) {
                    val list = dataEntity.rooms
                    list?.let {
                        for (item in list.filterNotNull()) {
                            if (mapData.containsKey(item.roomId)) {
                                item.episodeExtra = mapData[item.roomId]
                            }
                        }
                    }
                }
                dataEntity?.let {
                    owner.view?.onLinkedRoomLoaded(it)
                }
    }
}
