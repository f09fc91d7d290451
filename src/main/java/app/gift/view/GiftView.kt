/*
 * Contract for gift views such as BefViewAdapter and BefNewViewAdapter, extending TextureConsumer
 * so implementations also take gift textures through accept. setOpaque and setZOrderOnTop default
 * to doing nothing, so an implementation overrides only what its view supports.
 */
package app.gift.view

import android.view.ViewGroup
import android.widget.FrameLayout
import com.bef.effectsdk.view.BEFView
import gift.texture.TextureConsumer

interface GiftView: TextureConsumer {
    fun setOpaque(opaque: Boolean) {}
    fun addMessageListener(listener: BEFView.MessageListener)
    fun setStickerPath(path: String)
    fun setLayoutParams(params: FrameLayout.LayoutParams)
    fun setZOrderOnTop(top: Boolean) {}
    fun isNewView(): Boolean
    fun attachTo(parent: ViewGroup)
    fun detachFrom(parent: ViewGroup)
    fun removeMessageListener(listener: BEFView.MessageListener)
    fun onDestroy()
    fun onPause()
    fun setVisibility(visibility: Int)
}
