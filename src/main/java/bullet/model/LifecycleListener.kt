/*
 * Callback pair fired when a bundle is shown or hidden; BundleInfo may be null.
 */
package bullet.model

interface LifecycleListener {
    fun onShow(bundleInfo: BundleInfo?)
    fun onHide(bundleInfo: BundleInfo?)
}
