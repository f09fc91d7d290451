/*
 * A Runnable that reads the version name from manifest metadata on whatever thread runs it. It
 * then posts to the main thread to write that version, followed by the stored release_build value,
 * into the about fragment's version label.
 */
package app.carplay.setting.ui

import android.widget.TextView
import com.bytedance.common.utility.android.ManifestData
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.AwemeApplication
import app.executor.MainThreadExecutor
import app.core2.util.common.PrefsUtils

internal class VersionLoader(private val fragment: AboutFragment2) : Runnable {
    override fun run() {
        val version = ManifestData.getString(AwemeApplication.getApplication(), "SS_VERSION_NAME")
        MainThreadExecutor.execute(Runnable {
            // The fragment may have lost its view while the version was being read. In that case
            // the label is not updated.
            if (!fragment.isViewValid) {
                return@Runnable
            }
            // A missing value gives an empty suffix. The label then ends with a space, for example
            // "1.2 ".
            val releaseBuild = PrefsUtils.getInstance(AwemeApplication.getApplication()).getString("release_build", "")
            fragment.requireView().findViewById<TextView>(R.id.tv_version)!!.text = fragment.getString(R.string.setting_version, "$version $releaseBuild")
        })
    }
}
