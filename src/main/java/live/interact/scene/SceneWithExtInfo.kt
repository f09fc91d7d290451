/*
 * Extends Scene with RTC and live-core info strings and an optional MultiLiveCoreInfo.
 */
package live.interact.scene

import com.bytedance.android.livesdk.chatroom.model.interact.MultiLiveCoreInfo

class SceneWithExtInfo(sceneId: Int, withPlayMode: Boolean,
                       val rtcExtInfo: String, val liveCoreExtInfo: String,
                       val coreInfo: MultiLiveCoreInfo?)
    : Scene(sceneId, withPlayMode)
