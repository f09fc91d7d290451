/*
 * Callbacks for message state changes, clearing input, input visibility and comment enabling.
 */
package app.comment

import app.live.message.BaseMessage

interface CommentCallback {
    fun onStateChanged(state: BaseMessage)
    fun clearInput()

    fun isInputVisible(): Boolean
    fun setCommentEnabled(enable:Boolean)

}
