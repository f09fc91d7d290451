/*
 * Holds a hybrid page's kind, UI style and popup gravity, defaulting to H5 fullscreen with OTHER
 * gravity.
 */
package app.hybrid.model2

import com.meituan.robust.ChangeQuickRedirect

class HybridConfig (
    var hybridType: HybridType = HybridType.H5,
    var hybridUiType: HybridUiType = HybridUiType.FULLSCREEN,
    var popupGraType: PopupGraType = PopupGraType.OTHER) {
    companion object{
        var changeQuickRedirect : ChangeQuickRedirect? = null
    }
}
