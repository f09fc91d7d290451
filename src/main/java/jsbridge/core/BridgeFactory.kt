package jsbridge.core

import app.sdk.jsbridge.core.Bridge

/**
 * Hands out a ready bridge method (see BridgeHolder).
 */
interface BridgeFactory {
    fun provideBridge(): Bridge?
}
