/*
 * Holds the guest scene in a BehaviorSubject that starts at Scene(0) and exposes it both as a
 * stream and as a synchronous value. Before setScene emits a scene, it may swap scene 10 for scene
 * 5 and replace any unlisted id with Scene(0).
 */
package app.fanslist

import app.common.util.ToastUtils
import app.common.util.isVoiceChat
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.ies.sdk.widgets.DataCenter
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import live.interact.scene.RoomSceneProvider
import live.interact.scene.Scene

class GuestSceneStore(private val dataCenter: DataCenter) : RoomSceneProvider {

    override val sceneStream: Observable<Scene>

    override val currentScene: Scene
        get() = sceneSubject.value ?: Scene(0)

    private val sceneSubject = BehaviorSubject.createDefault(Scene(0))

    init {
        sceneStream = sceneSubject
    }

    override fun setScene(scene: Scene) {
        var v = scene
        // 非语音聊天房中嘉宾不支持小视频时，提示并切换到场景 5
        if (!isVoiceChat(dataCenter) && v.sceneId == 10) {
            if (!LiveSettingKeys.LIVE_VOICE_CHAT_ROOM_GUEST_SUPPORT_SHORT_VIDEO.value) {
                ToastUtils.showResToast(R.string.garvinia_guest_not_support_short_video_tips)
                v = Scene(5, v.withPlayMode)
            }
        }
        // This check runs after the scene 10 swap, so the scene 5 it produces is validated too;
        // for example, id 7 is emitted as Scene(0).
        if (!RoomSceneProvider.DEFAULTS.sceneCodes.contains(v.sceneId)) {
            v = Scene(0)
        }
        sceneSubject.onNext(v)
    }

    override fun reset() {
        setScene(Scene(0))
    }
}
