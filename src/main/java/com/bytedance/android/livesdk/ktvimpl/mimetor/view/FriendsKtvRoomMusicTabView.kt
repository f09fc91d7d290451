/*
 * Tab view for the friends KTV song picker that sends the bound playlist label to the view model's
 * selectLabel. Selections are dropped while viewModel is null.
 */
package com.bytedance.android.livesdk.ktvimpl.mimetor.view

import android.content.Context
import android.util.AttributeSet
import app.ktv.model.PlaylistLabel
import app.ktv.groupdialog.PriviNixBaseTabView
import app.flow.transition.KtvSongViewModel

/**
 * Description: 好友k歌点歌窗口label
 */
class FriendsKtvRoomMusicTabView(context: Context, attrs: AttributeSet?) : PriviNixBaseTabView(context, attrs, 0) {

    var viewModel: KtvSongViewModel? = null

    override fun bindLabel(label: PlaylistLabel?) {
        viewModel?.selectLabel(label)
    }
}
