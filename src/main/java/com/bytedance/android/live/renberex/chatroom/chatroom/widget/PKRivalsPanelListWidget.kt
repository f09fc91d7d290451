package com.bytedance.android.live.renberex.chatroom.chatroom.widget

import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.image.ImageLoader
import app.common.util.ScreenUtils2
import app.interact.model.UserSearchInfo
import app.live.ktv.linkutil.PkInviteControl
import app.live.interact.pk.presenter.PkMatchViewModel
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.live.renberex.R
import com.bytedance.android.livesdkapi.depend.model.live.Room

class PKRivalsPanelListWidget(
    private val mPresenter: PkMatchViewModel,
    private var mActivityName: String
) : LiveRecyclableWidget() {

    private val rivalAdapter = RivalAdapter()

    override fun onInit(vararg objects: Any?) {
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = rivalAdapter
        (contentView as? ViewGroup)?.addView(list, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    override fun onBind(vararg objects: Any?) {
        mPresenter.rivalList.observe(this, Observer { rivalAdapter.setRivals(it) })
    }

    override fun onReleaseData() {
        mPresenter.rivalList.removeObservers(this)
    }

    private fun invite(rival: UserSearchInfo) {
        val room = dataCenter?.get<Room?>("data_room", null) ?: return
        if (!PkInviteControl.canStartPk(2, 0, room.ownerUserId, 0)) {
            return
        }
        if (!PkInviteControl.canInvite(room.ownerUserId.toString(), 2, 0)) {
            return
        }
        mPresenter.inviteRival(room.id, 0, rival, mActivityName)
    }

    private inner class RivalAdapter : RecyclerView.Adapter<RivalHolder>() {
        private val rivals = ArrayList<UserSearchInfo>()

        fun setRivals(list: List<UserSearchInfo>?) {
            rivals.clear()
            list?.let { rivals.addAll(it) }
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RivalHolder {
            val row = LinearLayout(parent.context)
            row.orientation = LinearLayout.HORIZONTAL
            row.gravity = Gravity.CENTER_VERTICAL
            val padding = ScreenUtils2.dpToPxInt(12f)
            row.setPadding(padding, padding / 2, padding, padding / 2)
            row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return RivalHolder(row)
        }

        override fun onBindViewHolder(holder: RivalHolder, position: Int) {
            val rival = rivals[position]
            holder.name.text = rival.nickName
            rival.avatarThumb?.let { ImageLoader.showModel(holder.avatar, it) }
            holder.invite.setOnClickListener { invite(rival) }
        }

        override fun getItemCount(): Int = rivals.size
    }

    private class RivalHolder(row: LinearLayout) : RecyclerView.ViewHolder(row) {
        val avatar = ImageView(row.context)
        val name = TextView(row.context)
        val invite = TextView(row.context)

        init {
            val avatarSize = ScreenUtils2.dpToPxInt(40f)
            row.addView(avatar, LinearLayout.LayoutParams(avatarSize, avatarSize))
            val nameParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
            nameParams.marginStart = ScreenUtils2.dpToPxInt(12f)
            row.addView(name, nameParams)
            name.setSingleLine()
            invite.text = ScreenUtils2.getString(R.string.garvinia_live_interact_pk_invite)
            row.addView(invite, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }
}
