package sdk.web.hybrid.rifle.core.feature.popup

import bullet.model.popup.PopupListener
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * A Rifle pop-up's listener that also follows the pop-up's bottom sheet (RiflePopupSchemaHandler
 * hands [bottomSheetCallback] to the fragment before showing it).
 */
interface RiflePopUpListener : PopupListener {
    val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback?
}
