package app.ui.anim

import android.view.View

/**
 * The views that one step of an animation (PropertyAnimatorBuilder.target) animates; used by
 * PinMessagePopup's show and hide animations.
 */
fun asAnimationTarget(vararg views: View): List<View> = views.toList()
