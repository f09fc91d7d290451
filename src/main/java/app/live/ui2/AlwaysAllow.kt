/*
 * Slide callback that always requests full expansion and leaves state changes to SheetStatePolicy.
 */
package app.live.ui2

object AlwaysAllow : LiveBottomSheetDialog.SlideCallback {
    override fun onStateChanged(newState: Int): Boolean = SheetStatePolicy.allowStateChange(this, newState)

    override fun shouldFullyExpand(): Boolean = true

}
