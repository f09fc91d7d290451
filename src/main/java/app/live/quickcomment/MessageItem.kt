/*
 * A serializable contract for one quick-comment message that exposes only its text content.
 */
package app.live.quickcomment

import java.io.Serializable

/**
 *
 * QuickComment 单条消息
 *
 */
interface MessageItem : Serializable {
    val content: String
}
