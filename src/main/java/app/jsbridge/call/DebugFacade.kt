package app.jsbridge.call

import app.common.util.LocalTestUtils

object DebugFacade {

    fun isDebugActive(): Boolean {
        return LocalTestUtils.isLocalTest()
    }

    @JvmStatic
    fun reportError(code: Int, msg: String) {
        // Every entry point returns early outside local test builds, so nothing is recorded in
        // production.
        if (!isDebugActive()) {
            return
        }
        DebugHybridTools.setError(code, msg)
    }

    @JvmStatic
    fun enableLogCapture() {
        if (!isDebugActive()) {
            return
        }
        if (LocalTestUtils.isLocalTest()) {
            DebugHybridTools.hasStarted = true;
        }
    }

    @JvmStatic
    fun enableRequestCapture() {
        if (!isDebugActive()) {
            return
        }
        if (LocalTestUtils.isLocalTest()) {
            DebugHybridTools.recording = true
        }

    }
}
