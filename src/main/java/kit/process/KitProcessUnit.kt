/*
 * Pairs a uri with the bridge context used as its provider factory.
 */
package kit.process

import android.net.Uri
import kit.core.bridge.model.BridgeContext

data class KitProcessUnit(
    val uri: Uri,
    val providerFactory: BridgeContext,
)
