/*
 * Declares a phone-binding callback built from a danmaku send widget; it adds no members.
 */
package app.danmaku.vs.ui

import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.VSVideoDanmakuSendWidget

import app.webview.BindPhoneCallback

class DanmakuSendWidgetHolder(widget: VSVideoDanmakuSendWidget) : BindPhoneCallback {

}
