// Replaces the view properties that the retired Kotlin Android Extensions plugin generated for
// layout ttlive_view_ktv_room_card: each finds the view by its id,
// looked up by name in the app's resources at run time.
@file:Suppress("UNCHECKED_CAST", "DiscouragedApi")

package kotlinx.android.synthetic.main.ttlive_view_ktv_room_card.view

import android.view.View
import kotlinx.android.synthetic.syntheticView

val View.card_list: com.bytedance.android.livesdk.ktvimpl.ktvroom.view.card.KtvRoomCardListView get() = this.syntheticView<com.bytedance.android.livesdk.ktvimpl.ktvroom.view.card.KtvRoomCardListView>("card_list") as com.bytedance.android.livesdk.ktvimpl.ktvroom.view.card.KtvRoomCardListView
val View.card_hint_container: com.bytedance.android.livesdk.ktvimpl.ktvroom.view.card.KtvRoomCardHintView get() = this.syntheticView<com.bytedance.android.livesdk.ktvimpl.ktvroom.view.card.KtvRoomCardHintView>("card_hint_container") as com.bytedance.android.livesdk.ktvimpl.ktvroom.view.card.KtvRoomCardHintView
