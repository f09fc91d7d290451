package app.fps.drop

class FrameTracerRegistry {

    /**
     * Shared mutable map keyed by type; access is not synchronized here.
     */
    companion object {
        // 按type缓存的FrameTracer
        @JvmField
        var tracers = hashMapOf<String, FrameTracer>()

        /** The package's FrameTracer implementation (one per scene type, debug logs off). */
        private const val TRACER_CLASS = "app.fps.drop.RealFpsMonitor"

        /**
         * The tracer of a scene type, made on the first ask and kept in [tracers]. It is made by
         * name: this registry is in the build while RealFpsMonitor's frame monitor chain is not
         * yet (until then the first ask throws ClassNotFoundException).
         */
        @JvmStatic
        fun getFrameTracer(type: String): FrameTracer =
            tracers.getOrPut(type) {
                Class.forName(TRACER_CLASS)
                    .getConstructor(String::class.java, Boolean::class.javaPrimitiveType)
                    .newInstance(type, false) as FrameTracer
            }
    }
}
