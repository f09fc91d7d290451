/*
 * Provides one shared MaskInfoListener that ignores every callback; the private constructor leaves
 * INSTANCE as the only object.
 */
package app.video.player

import com.ss.ttvideoengine.MaskInfoListener

/**
 * 空实现的 MaskInfoListener
 */
class NoOpMaskInfoListener private constructor() : MaskInfoListener {

    override fun onMaskInfoCallback(width: Int, height: Int, info: String?) {
    }

    companion object {
        @JvmField
        val INSTANCE = NoOpMaskInfoListener()
    }
}
