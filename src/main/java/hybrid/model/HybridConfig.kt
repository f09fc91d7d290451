/*
 * Holds container type, UI mode and popup type, defaulting to full-screen H5.
 */
package hybrid.model

class HybridConfig(
    var hybridType: HybridType = HybridType.H5,
    var hybridUiType: HybridUiType = HybridUiType.FULLSCREEN,
    var popupGraType: PopupGraType = PopupGraType.OTHER
)
