/*
 * Carries one hybrid page request: url text, parsed Uri, extras and an optional prebuilt
 * HybridParamMap.
 */
package app.hybrid.model2

import android.net.Uri
import android.os.Bundle
import app.hybrid.param2.HybridParamMap

class HybridParams (
    var url: String? = null,
    var uri: Uri? = null,
    var extras: Bundle? = null,
    var paramReader: HybridParamMap? = null)
