package app.validation

import android.content.Context
import android.os.Build
import app.hybrid.config.ContainerSettings
import java.util.Locale

/**
 * The default base validator (ServiceLocator's when nothing else is registered): fills the app's
 * name and version, the system version, the language and the creation time.
 */
open class ParamsValidator : ParamsValidatorCallback {
    override fun validate(params: ContainerSettings, context: Context?) {
        if (context != null) {
            params.appName = context.applicationInfo.loadLabel(context.packageManager).toString()
            try {
                val info = context.packageManager.getPackageInfo(context.packageName, 0)
                @Suppress("DEPRECATION")
                params.versionCode = info.versionCode.toString()
            } catch (e: Exception) {
                // Unknown package: the version stays empty.
            }
        }
        params.osVersion = Build.VERSION.RELEASE ?: ""
        params.language = Locale.getDefault().language
        params.initTimestamp = System.currentTimeMillis().toString()
    }
}
