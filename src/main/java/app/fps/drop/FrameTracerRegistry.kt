package app.fps.drop

class FrameTracerRegistry {

    /**
     * Shared mutable map keyed by type; access is not synchronized here.
     */
    companion object {
        // 按type缓存的FrameTracer
        @JvmField
        var tracers = hashMapOf<String, FrameTracer>()
    }
}
