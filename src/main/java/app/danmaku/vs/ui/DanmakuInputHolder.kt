/*
 * Declares a phone-binding callback built from a danmaku input widget; it adds no members.
 */
package app.danmaku.vs.ui

import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.VSDanmakuInputWidget

import app.webview.BindPhoneCallback

class DanmakuInputHolder(widget: VSDanmakuInputWidget) : BindPhoneCallback {

}
