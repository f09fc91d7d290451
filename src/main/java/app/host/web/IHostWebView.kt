/*
 * Three path strings that a host implementation supplies to the web layer.
 */
package app.host.web

interface IHostWebView {
    fun geckoRootDir(): String

    fun offlineRootDir(): String

    val localRes: String
}
