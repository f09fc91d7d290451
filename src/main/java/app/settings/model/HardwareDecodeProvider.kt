package app.settings.model

/** Default of "hardware_decode_enabled": videos are decoded in hardware. */
class HardwareDecodeProvider {
    fun getDefault(): Boolean = true
}
