/*
 * Link-room widget with its own layout that starts not ready; deferLinkRoom reports the icon at
 * once if it is visible, otherwise it marks the widget ready.
 */
package com.bytedance.android.livesdk.chatroom.vs.widget

import android.view.View
import com.bytedance.android.livesdk.chatroom.vs.R

class VSVisionLinkRoomWidget : VSLinkRoomWidget(){

    init {
        ready = false
    }

    override fun getLayoutId(): Int {
        return R.layout.garvinia_vs_vision_link_room
    }

    fun deferLinkRoom(){
        if (contentView!=null && contentView.visibility==View.VISIBLE){
            reportIconShown()
        }else{
            ready = true
        }
    }
}
