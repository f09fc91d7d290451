/*
 * Presenter contract exposing start and unbind entry points.
 */
package app.live.admin

interface AdminPresenter {
    fun start()
    fun unbind()
}
