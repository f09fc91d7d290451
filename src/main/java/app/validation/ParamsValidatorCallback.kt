package app.validation

import android.content.Context
import app.hybrid.config.ContainerSettings
import app.service2.Service2

/** Fills and checks the base parameters of a new hybrid container. */
interface ParamsValidatorCallback : Service2 {
    fun validate(params: ContainerSettings, context: Context?)
}
