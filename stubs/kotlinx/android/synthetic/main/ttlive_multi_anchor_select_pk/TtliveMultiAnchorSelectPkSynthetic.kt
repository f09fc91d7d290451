// Replaces the view properties that the retired Kotlin Android Extensions plugin generated for
// layout ttlive_multi_anchor_select_pk (the multi-anchor PK selection sheet, inflated from
// garvinia_multi_anchor_select_pk): each finds the view by its id, looked up by name in the app's
// resources at run time.
@file:Suppress("UNCHECKED_CAST", "DiscouragedApi")

package kotlinx.android.synthetic.main.ttlive_multi_anchor_select_pk

import android.app.Dialog
import android.view.View
import kotlinx.android.synthetic.idOf

val Dialog.anchor_view: com.bytedance.android.live.renberex.multianchor.pk.MultiAnchorLinkInfoSelectPkView get() = findViewById<View>(idOf(context, "anchor_view")) as com.bytedance.android.live.renberex.multianchor.pk.MultiAnchorLinkInfoSelectPkView
val Dialog.back: android.widget.TextView get() = findViewById<View>(idOf(context, "back")) as android.widget.TextView
val Dialog.start_pk: android.widget.TextView get() = findViewById<View>(idOf(context, "start_pk")) as android.widget.TextView
