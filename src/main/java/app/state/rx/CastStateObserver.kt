/*
 * Declares a view callback that receives a data value to render.
 */
package app.state.rx

interface CastStateObserver<D> {
    fun render(data: D)
}
