/*
 * Collects parameters through a fluent builder and turns them into TrackEvent callbacks that share
 * those parameters. Each setter writes a fixed key into one HashMap, so calling a setter twice
 * keeps only the last value. build passes that same map into the factory without copying it, so
 * later builder calls change what factories and their events send.
 */
package live.publish.rx

class EventFactory private constructor(private val params: Map<String, String>) {

    class Builder {

        private val params = HashMap<String, String>()

        fun setAnchorId(anchorId: String): Builder {
            params["anchor_id"] = anchorId
            return this
        }

        fun setCommodityId(commodityId: String): Builder {
            params["commodity_id"] = commodityId
            return this
        }

        fun setCommodityType(commodityType: String): Builder {
            params["commodity_type"] = commodityType
            return this
        }

        fun setIsEcom(isECom: String): Builder {
            params["is_ecom"] = isECom
            return this
        }

        fun setPageName(pageName: String): Builder {
            params["page_name"] = pageName
            return this
        }

        fun setRoomId(roomId: String): Builder {
            params["room_id"] = roomId
            return this
        }

        fun setSourcePage(sourcePage: String): Builder {
            params["source_page"] = sourcePage
            return this
        }

        fun setVideoId(videoId: String): Builder {
            params["video_id"] = videoId
            return this
        }

        fun build(): EventFactory {
            return EventFactory(params)
        }

    }

    /**
     * The log is sent only when the returned callback's onDone runs.
     */
    fun createEvent(event: String): TaskCallback {
        return TrackEvent(event, params)
    }

}
