package app.live.events

import app.chat.event.Event2
import app.live.chatroom.proto.MessageInfo

/*
举报消息
 */
data class ReportVSMsgEvent(val textMessage: MessageInfo?) : Event2{
}
