/*
 * Callback passed to checkReplay by MediaReplayInterceptor; its constructor parameters are not
 * kept as properties.
 */
package app.room.media

import com.bytedance.android.live.media.api.IMediaReplayService
import app.media.model.MediaInfoMarker
import live.player.interceptor.EndRoomInterceptor

class ReplayCheckCallback(
    observer: MediaReplayInterceptor,
    chain: EndRoomInterceptor.EndRoomResult,
    service: IMediaReplayService
) : MediaInfoMarker {}
