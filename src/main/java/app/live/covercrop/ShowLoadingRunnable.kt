/*
 * When run, sets the cover fragment's isSaving flag and shows and animates its loading layout, if
 * present.
 */
package app.live.covercrop

import app.common.util.visible

internal class ShowLoadingRunnable(private val cropFragment: CoverCropFragment): Runnable {
    override fun run() {
        cropFragment.isSaving = true
        cropFragment.loadingLayout?.visible()
        cropFragment.loadingLayout?.startAnimation()
    }
}
