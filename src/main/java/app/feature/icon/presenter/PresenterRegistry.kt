/*
 * Declares registering presenters either by factory or by instance, along with resume and pause
 * hooks.
 */
package app.feature.icon.presenter

interface PresenterRegistry {

    fun <M : Presenter<*>> registerFactory(type: Class<M>, factory: () -> M)

    fun <M : Presenter<*>> registerInstance(instance: M, type: Any)

    fun onResume()
    fun onPause()


}
