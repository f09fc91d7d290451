/*
 * Popup animator base that makes each subclass expose a BottomSheetBehavior.d as
 * bottomSheetCallback.
 */
package app.popup.anim

import bullet.service.popup.PopupAnimation
import com.bytedance.ies.bullet.service.popup.anim.BottomSheetBehavior

abstract class SheetAnimationBase : PopupAnimation.Animator() {
    abstract val bottomSheetCallback: BottomSheetBehavior.d
}
