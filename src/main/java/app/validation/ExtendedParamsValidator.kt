package app.validation

import android.content.Context
import app.hybrid.config.ContainerSettings

/**
 * The default extended validator (ServiceLocator's when the live SDK registers none): without
 * session parameters to add, a container with a url gets the base parameters.
 */
open class ExtendedParamsValidator : ExtendedValidatorCallback {
    private val base = ParamsValidator()

    override fun validate(params: ContainerSettings, context: Context?, sessionId: String?, checkWhiteList: Boolean, url: String?) {
        if (!url.isNullOrBlank()) {
            base.validate(params, context)
        }
    }
}
