// Replaces the view properties that the retired Kotlin Android Extensions plugin generated for
// layout ttlive_multi_anchor_start_pk (the multi-anchor link's PK start sheet, inflated from
// garvinia_multi_anchor_start_pk): each finds the view by its id, looked up by name in the app's
// resources at run time.
@file:Suppress("UNCHECKED_CAST", "DiscouragedApi")

package kotlinx.android.synthetic.main.ttlive_multi_anchor_start_pk

import android.app.Dialog
import android.view.View
import kotlinx.android.synthetic.idOf

val Dialog.anchor_view: com.bytedance.android.live.renberex.multianchor.pk.MultiAnchorLinkInfoStartPkView get() = findViewById<View>(idOf(context, "anchor_view")) as com.bytedance.android.live.renberex.multianchor.pk.MultiAnchorLinkInfoStartPkView
val Dialog.quit: android.widget.TextView get() = findViewById<View>(idOf(context, "quit")) as android.widget.TextView
val Dialog.start_pk: android.widget.TextView get() = findViewById<View>(idOf(context, "start_pk")) as android.widget.TextView
