/*
 * Reads the current link scene from IInteractService and sorts it by scene number, using 0 when
 * the service is absent.
 */
package app.live.sytato.scene

import app.core.ServiceManager
import app.sytato.position.LinkPositionManager
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.livesdk.config.LiveSettingKeys

object LinkSceneHelper {

    @JvmStatic
    fun currentScene(): Int = ServiceManager.getService(IInteractService::class.java)?.currentScene ?: 0

    /**
     * Scenes 5, 9 and 10 count as audio; a missing service gives scene 0, so the result is false.
     */
    @JvmStatic
    fun isAudioLinkScene(): Boolean = currentScene().let { it == 5 || it == 9 || it == 10 }

    @JvmStatic
    fun isMultiLinkScene(): Boolean = currentScene().let { it == 8 || it == 12 }

    @JvmStatic
    fun isNewPositionFlow(): Boolean = LinkPositionManager.getInstance() != null

    /**
     * True when the change-position setting is switched off.
     */
    @JvmStatic
    fun isChangePositionRestricted(): Boolean = !LiveSettingKeys.TALK_ROOM_ENABLE_CHANGE_POSITION.value
}
