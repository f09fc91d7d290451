/*
 * Holds a hybrid page's h5Url and lynxUrl with its HybridCard and a mutable enabled flag.
 */
package app.live.room

import app.hybrid.component.HybridCard

class HybridPageInfo (
    val h5Url:String,
    val lynxUrl:String,
    val hybridCard:HybridCard,
    var enabled:Boolean
    )
