package app.bridge.params

import app.sdk.jsbridge.core.BridgeParams

abstract class ParamSource {
    open fun provideParamList(): List<String> = emptyList()

    companion object ParamLookup {
        // Returns null for any type other than the double or int ordinals; fallback is never used.
        fun readLong(
            params: BridgeParams,
            name: String,
            fallback: Long = 0L
        ): Long? = when (params.get(name).getType().ordinal) {
            // the value's type ordinal decides whether it is read as double or int
            2 -> params.getDouble(name).toLong()
            // Fractional doubles are truncated towards zero by toLong.
            3 -> params.getInt(name).toLong()
            else -> null
        }
    }
}
