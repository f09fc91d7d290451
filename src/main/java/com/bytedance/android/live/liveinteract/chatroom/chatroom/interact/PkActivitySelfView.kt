/*
 * A card that shows the local host's side of a PK activity: the room owner's nickname, tags, a
 * subtitle, a rule image and an optional top-right entrance image. The layout is inflated once,
 * and all data arrives through bind, which reads the owner from the current LiveRoomViewModel
 * rather than from activityUser. Each bind replaces both click listeners, and those listeners
 * capture that call's battle, so they always act on the latest activity. Showing the entrance
 * image and each click send a tracking event built from LinkCrossRoomDataHolder's activityName and
 * battle.step.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import live.util2.LiveUtils
import app.live.room3.LiveServiceProvider
import app.live.model3.ActivityUser
import app.live.model3.BattleActivity
import live.base.robust.link.LinkCrossRoomDataHolder
import app.common.util.ScreenUtils2
import app.common.util.setLayoutWidth
import app.live.room.LiveRoomViewModel
import app.live.room.SchemaUrlUtils
import app.common.image.ImageLoader
import app.live.stats.EventTracker
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.chatroom.chatroom.interact.PkTagsContainerView
import com.bytedance.android.live.liveinteract.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class PkActivitySelfView(context: Context, attr: AttributeSet?) : ConstraintLayout(context, attr, 0) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Inflated straight into this layout and kept so that bind can look up its child views.
     */
    @JvmField
    val itemView: View = LayoutInflater.from(context).inflate(R.layout.garvinia_item_pk_activity_self_info, this)

    /**
     * Calls LiveRoomViewModel.getOrCreate on every read unless a patch returns another model.
     */
    private val roomContext: LiveRoomViewModel?
        private get() {
            val patchRedirect: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 14327)
            return if (patchRedirect.isSupported) {
                patchRedirect.result as LiveRoomViewModel?
            } else LiveRoomViewModel.getOrCreate()
        }
    fun bind(activityUser: ActivityUser?, battle: BattleActivity?) {
        val patchRedirect: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(activityUser, battle), this, changeQuickRedirect, false, 14325)
        if (patchRedirect.isSupported) return
        // The nickname comes from the current room's owner; if any link in that chain is null, the
        // text is set to null.
        itemView.findViewById<TextView>(R.id.tv_nickname).text = roomContext?.getCurrentRoom()?.value?.getOwner()?.getNickName()
        val tagsView = itemView.findViewById<PkTagsContainerView>(R.id.tags_container)
        // Labels come from activityUser; 9 and "activity_banner" are passed through unchanged to
        // bindTags.
        tagsView.bindTags(activityUser?.labels, false, roomContext?.getCurrentRoom()?.value,
            9, "activity_banner")
        // A null or empty subTabText falls back to the default activity subtitle string.
        itemView.findViewById<TextView>(R.id.tv_sub_title).setText(if (TextUtils.isEmpty(activityUser?.subTabText)) ScreenUtils2.getString(R.string.garvinia_intearct_pk_activity_sub_title_activity_default) else activityUser?.subTabText)
        // dpToPxInt(0f) gives a width of 0, which ConstraintLayout reads as match-constraints, so
        // the subtitle fills the space its constraints allow.
        itemView.findViewById<TextView>(R.id.tv_sub_title).setLayoutWidth(ScreenUtils2.dpToPxInt(0f))
        itemView.findViewById<HSImageView>(R.id.iv_ac_url).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val patchRedirect: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 14322)
                if (patchRedirect.isSupported) {
                    return
                }
                // The same three-entry parameter map is built for the rule click, the entrance
                // show and the entrance click; only the event name differs.
                val params = hashMapOf("pk_description" to "activity")
                params.put("pk_activity_type", LinkCrossRoomDataHolder.getInstance().activityName)
                // A null battle or step is tracked as an empty string.
                params.put("pk_activity_highpower_status", battle?.step ?: "")
                EventTracker.getInstance().track("livesdk_pk_activity_rule_click", params, Room::class.java)
                val service = LiveServiceProvider.getLiveService()
                // With no battle or rulePageUrl, an empty Uri is passed to handleSchema; nothing
                // is opened if there is no live service.
                service?.handleSchema(getRootView().getContext(), Uri.parse(battle?.rulePageUrl ?: ""))
            }
        })
        // The entrance image is shown only when topRightImage is set, and its show event is
        // tracked on every bind that has one.
        if (battle?.topRightImage != null) {
            val params = hashMapOf("pk_description" to "activity")
            params.put("pk_activity_type", LinkCrossRoomDataHolder.getInstance().activityName)
            params.put("pk_activity_highpower_status", battle.step ?: "")
            EventTracker.getInstance().track("livesdk_pk_activity_entrance_show", params, Room::class.java)
            ImageLoader.showModelHS(itemView.findViewById<HSImageView>(R.id.iv_ac_top_right),
                battle.topRightImage)
            itemView.findViewById<HSImageView>(R.id.iv_ac_top_right).visibility = View.VISIBLE
            // The nickname is limited to 6 ems while the top-right image takes space, and to 10
            // ems without it.
            itemView.findViewById<TextView>(R.id.tv_nickname).maxEms = 6
        } else {
            itemView.findViewById<HSImageView>(R.id.iv_ac_top_right).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.tv_nickname).maxEms = 10
        }
        // Attached even when the image is GONE; a GONE view receives no clicks.
        itemView.findViewById<HSImageView>(R.id.iv_ac_top_right).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val patchRedirect: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 14323)
                if (patchRedirect.isSupported) {
                    return
                }
                // A click does nothing unless topRightImageTabUrl is non-empty.
                if (!TextUtils.isEmpty(battle?.topRightImageTabUrl)) {
                    val params = hashMapOf("pk_description" to "activity")
                    params.put("pk_activity_type", LinkCrossRoomDataHolder.getInstance().activityName)
                    params.put("pk_activity_highpower_status", battle?.step ?: "")
                    EventTracker.getInstance().track("livesdk_pk_activity_entrance_click", params, Room::class.java)
                    val service = LiveServiceProvider.getLiveService()
                    // The tab URL is passed through buildSchemaUrlWithOptions before being parsed
                    // and opened.
                    service?.handleSchema(getRootView().getContext(), Uri.parse(SchemaUrlUtils.buildSchemaUrlWithOptions(battle?.topRightImageTabUrl)))
                    // After the click is handled, 0 is stored under this key in the shared data
                    // holder.
                    LinkCrossRoomDataHolder.getInstance().put("cmd_pk_activity_carnival_doubled_click", 0)
                }
            }
        })
    }
}
