/*
 * Forwards any click on its view to the list view's listener as onShortVideoClick; nothing happens
 * when that listener is null.
 */
package app.renberex.shortvideo.linker

import android.view.View
import com.bytedance.android.live.renberex.voicechat.shortvideo.ShortVideoLinkerListView

class LinkerListClickListener(private val listView: ShortVideoLinkerListView) :
    View.OnClickListener {
    override fun onClick(v: View) {
        listView.listener?.onShortVideoClick()
    }
}
