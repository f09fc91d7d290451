/*
 * Contract the badge presenters implement to show a model, hide and reset.
 */
package app.live.badge2

internal abstract class ViewPresenter<T : Any> {
  abstract fun show(model: T)
  abstract fun hide()
  abstract fun reset()
}
