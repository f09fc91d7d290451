/*
 * Gson model carrying a title, a package name and a warning message.
 */
package app.live.model3

import com.google.gson.annotations.SerializedName

class PackageWarning {

    @SerializedName("title")
    var title: String? = null

    @SerializedName("package_name")
    var packageName: String? = null

    @SerializedName("warning_msg")
    var warningMsg: String? = null
}
