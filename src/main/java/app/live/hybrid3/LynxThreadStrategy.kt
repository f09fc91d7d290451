package app.live.hybrid3

/** On which threads a Lynx view lays out and renders (mapped to the Lynx engine's own strategy). */
enum class LynxThreadStrategy {
    ALL_ON_UI,
    TASM,
    MULTI_THREADS,
    LYNX_THREAD
}
