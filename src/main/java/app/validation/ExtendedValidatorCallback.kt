package app.validation

import android.content.Context
import app.hybrid.config.ContainerSettings
import app.service2.Service2

/** Fills the parameters of a new hybrid container that depend on its session and url. */
interface ExtendedValidatorCallback : Service2 {
    fun validate(params: ContainerSettings, context: Context?, sessionId: String?, checkWhiteList: Boolean, url: String?)
}
