/*
 * Base frame layout for a live player: during construction it inflates the subclass layout and
 * then builds its render view. Setting renderView or calling saveFrame forwards to the client.
 * scaleType reads and writes through to the current render view.
 */
package com.bytedance.android.livesdkapi.roomplayer

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.Keep
import app.overlay.ui.PlayerView
import app.overlay.ui.StrictMeasureData

@Keep
abstract class AbsLivePlayerView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val surfaceRender: Boolean = false
) : FrameLayout(context, attrs, defStyleAttr) {

    abstract val client: ILivePlayerClient?

    abstract val layoutResourceId: Int

    abstract var strictMeasureData: StrictMeasureData?

    init {
        // Runs during base-class construction, before the renderView initializer below calls
        // createRenderView.
        LayoutInflater.from(context).inflate(layoutResourceId, this)
    }

    /**
     * The initializer assigns the field directly, so the first view is never passed to
     * bindRenderView; only later assignments are.
     */
    var renderView: PlayerView = createRenderView()
        set(value) {
            field = value
            // With a null client only the field changes.
            client?.bindRenderView(value)
        }

    abstract fun createRenderView(): PlayerView

    abstract fun attachSurfaceView()

    abstract fun detachSurfaceView()


    fun saveFrame(callback: (Bitmap?) -> Unit) {
        client?.saveFrame(callback)
    }

    var scaleType: Int
        get() = renderView.scaleType
        set(value) {
            renderView.scaleType = value
        }

    fun useSurfaceRender(): Boolean {
        return surfaceRender
    }
}
