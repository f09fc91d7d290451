/*
 * Fetches skylight room cards as a new mutable list, or an empty list when the response data is
 * null. Any params are accepted.
 */
package live.landscape.skylight

import app.log2.BaseModel
import app.live.feed.model2.RoomCard
import com.bytedance.android.live.feed.follow.LiveSkyLightApi

class SkylightFetchTask : BaseModel<MutableList<RoomCard>>() {
  override fun fetchData(vararg params: Any?): MutableList<RoomCard> {
    return LiveSkyLightApi.fetchSkyLight().data?.toMutableList() ?: mutableListOf()
  }

  override fun checkParams(vararg params: Any?): Boolean {
    return true
  }
}
