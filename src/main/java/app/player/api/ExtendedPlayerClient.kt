package app.player.api

import com.bytedance.android.livesdkapi.roomplayer.ILivePlayerClient

/**
 * 播放器客户端接口
 */
interface ExtendedPlayerClient : ILivePlayerClient {
}
