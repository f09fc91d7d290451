package app.fps.drop

class FrameTracerRegistry {

    /**
     * Shared mutable map keyed by type; access is not synchronized here.
     */
    companion object {
        // 按type缓存的FrameTracer
        @JvmField
        var tracers = hashMapOf<String, FrameTracer>()

        /** The tracer of a scene type, made on the first ask and kept in [tracers]. */
        @JvmStatic
        fun getFrameTracer(type: String): FrameTracer =
            tracers.getOrPut(type) { RealFpsMonitor(type, false) }
    }
}
