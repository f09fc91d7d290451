/*
 * Keeps the select view's selected and disabled id collections in step as sub views toggle, and
 * after each toggle it reports the whole selection.
 */
package app.live.multianchor.pk

import com.bytedance.android.live.renberex.multianchor.pk.MultiAnchorLinkInfoTopSelectSubView
import com.bytedance.android.live.renberex.multianchor.pk.PkSwitchMultiSelectPkView

class PkSelectSubViewListener(private val pkSelectView: PkSwitchMultiSelectPkView) :
    MultiAnchorLinkInfoTopSelectSubView.OnSelectedListener {
    override fun onSelectedChanged(
        view: MultiAnchorLinkInfoTopSelectSubView,
        isChecked: Boolean
    ) {
        // Views without a mapped id are ignored, and no callback fires for them.
        if (pkSelectView.viewAnchorIds.containsKey(view)) {
            // Checking moves the id from disabled to selected, and unchecking moves it back.
            if (isChecked) {
                val anchorId = pkSelectView.viewAnchorIds[view]
                if (anchorId != null) {
                    pkSelectView.selectedAnchorIds.add(anchorId)
                    pkSelectView.disabledAnchorIds.remove(anchorId)
                }
            } else {
                val anchorId = pkSelectView.viewAnchorIds[view]
                if (anchorId != null) {
                    pkSelectView.selectedAnchorIds.remove(anchorId)
                    pkSelectView.disabledAnchorIds.add(anchorId)
                }
            }
            // Fires even when the mapped id was null, and sends a toList copy of the selection.
            pkSelectView.onSelectedAnchorChangedListener?.onAnchorsSelected(pkSelectView.selectedAnchorIds.toList())
        }
    }
}
