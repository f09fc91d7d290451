/*
 * Host callback that receives a sequence number, a name and a text to display.
 */
package app.live.message.userseq

import app.live.banner.LiveWidgetHost

interface UserSeqListener : LiveWidgetHost {

    fun onUserSeqChanged(seq: Long, name: String, text: String)
}
