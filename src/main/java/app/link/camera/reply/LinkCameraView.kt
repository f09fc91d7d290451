/*
 * Contract for a view that shows linked users' camera surfaces, addressed as a whole or by slot
 * index.
 */
package app.link.camera.reply

import android.graphics.Bitmap
import android.view.SurfaceView

interface LinkCameraView {

    /**
     * @param [view] 视图
     * @param [user] 用户
     */
    fun showSurface(view: SurfaceView?, user: LinkerController.LinkerState, visible: Boolean, bitmap: Bitmap? = null)
    /**
     * Targets one slot by index; unlike showSurface, the bitmap has no default.
     */
    fun showSurfaceAt(index: Int, user: LinkerController.LinkerState, visible: Boolean, bitmap: Bitmap?)
    fun setUser(user: LinkerController.LinkerState)
    fun setUserAt(index: Int, user: LinkerController.LinkerState)
    fun clear()
    /**
     * 是否展示视图.
     *
     * @return [Boolean]
     */
    fun isShowing(): Boolean
}
