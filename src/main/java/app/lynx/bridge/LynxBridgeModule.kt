package app.lynx.bridge

import android.content.Context
import app.lynx.card.LynxPlugin
import com.lynx.tasm.LynxView

/**
 * The parameter of a Lynx card's "bridge" module (AnnieLynxBridgeModule): the card's context, its
 * plugins, the url of the card's page (asked anew each time, as the page may change) and the
 * LynxView, which the card sets once the view is built.
 */
class LynxBridgeModule(
    val context: Context,
    val plugins: List<LynxPlugin>,
    val urlProvider: () -> String,
) {
    var lynxView: LynxView? = null
}
