/*
 * Holds one shared, last-saved state string. save replaces it, and saving null clears it.
 */
package com.bytedance.android.livesdk.cache

class SeiStateCache private constructor() {

    var state: String? = null
        private set

    fun save(state: String?) {
        this.state = state
    }

    companion object {
        private val INSTANCE = SeiStateCache()

        @JvmStatic
        fun getInstance(): SeiStateCache = INSTANCE
    }
}
