// Replaces the view properties that the retired Kotlin Android Extensions plugin generated for
// layout ttlive_dialog_pk_switch_multi (the multi-anchor PK invite sheet, inflated from
// garvinia_dialog_pk_switch_multi): each finds the view by its id, looked up by name in the app's
// resources at run time.
@file:Suppress("UNCHECKED_CAST", "DiscouragedApi")

package kotlinx.android.synthetic.main.ttlive_dialog_pk_switch_multi

import android.view.View
import androidx.fragment.app.Fragment
import kotlinx.android.synthetic.syntheticView

val Fragment.outside: View get() = view.syntheticView<View>("outside") as View
val Fragment.rlv: androidx.recyclerview.widget.RecyclerView get() = view.syntheticView<androidx.recyclerview.widget.RecyclerView>("rlv") as androidx.recyclerview.widget.RecyclerView
val Fragment.refresh_layout: com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.refreshlayout.PkInviteUserListRefreshLayout get() = view.syntheticView<com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.refreshlayout.PkInviteUserListRefreshLayout>("refresh_layout") as com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.refreshlayout.PkInviteUserListRefreshLayout
val Fragment.refresh_loading: View get() = view.syntheticView<View>("refresh_loading") as View
val Fragment.first_loading: View get() = view.syntheticView<View>("first_loading") as View
val Fragment.first_loading_anim: View get() = view.syntheticView<View>("first_loading_anim") as View
val Fragment.start_pk: android.widget.TextView get() = view.syntheticView<android.widget.TextView>("start_pk") as android.widget.TextView
