/*
 * Declares resume and pause callbacks for objects that follow a lifecycle.
 */
package app.feature.icon.presenter

interface LifecycleAware {

    fun onResume()

    fun onPause()

}
