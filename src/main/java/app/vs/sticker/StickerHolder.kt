package app.vs.sticker

import com.bef.effectsdk.view.BEFView

/**
 * Holds the VS page's sticker effect view and the message listener added to it, so that
 * ReleaseStickerTask can clear the sticker, take the listener off and destroy the view.
 * Both stay null until a sticker view is made.
 */
open class StickerHolder {
    var befView: BEFView? = null
    var messageListener: BEFView.MessageListener? = null
}
