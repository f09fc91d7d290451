package app.cdn.common.base.host

import android.app.Application
import app.core.AppHolder

/** The host app as the resource loaders see it: its application, null until the app set it. */
class HostEnv private constructor() {
    val application: Application?
        get() = AppHolder.application

    companion object {
        private val instance = HostEnv()

        @JvmStatic
        fun getInstance(): HostEnv = instance
    }
}
