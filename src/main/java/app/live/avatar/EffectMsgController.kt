package app.live.avatar

import java.io.File

/**
 * Sends messages to the avatar effect: the effect that draws the user's avatar in a link gets its
 * background image through this controller.
 */
interface EffectMsgController {
    /** Hands the image file to the effect as the avatar background. */
    fun sendImage(file: File)

    /** Hands a message to the effect, e.g. the avatar action of a talk emoji (AvatarMsgSubscriber). */
    fun send(message: AvatarMessage)
}
