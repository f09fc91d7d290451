package app.live.chatroom.proto

import app.live.message.BaseMessage

object WelcomeMessageFactory {

    /**
     * @return a concrete MessageInfo instance.
     */
    @JvmStatic
    fun createMessage(message: BaseMessage) = MessageInfo.FACTORY.createMessage(message)
}
