/*
 * Implemented by components that hand out their AutoPageChangeManager to callers.
 */
package app.live.room

import com.bytedance.android.livesdk.chatroom.AutoPageChangeManager

interface AutoPageChangeProvider {
    /**
     * 获取自动上下翻页管理器
     */
    fun getAutoPageChangeManager(): AutoPageChangeManager
}
