/*
 * As a deferred action, builds and attaches a StiStatePresenter when the host allows the key,
 * keeping it in modelDisposables until its completable fires.
 */
package app.sti.indicator.animation

import app.feature.icon.presenter.Presenter

internal class StateInitializer(
  private val parent: PresenterHost,
  private val key: Any,
  private val model: Presenter<Any>
) : () -> Unit {

  override fun invoke() {
    if (parent.canAddModel(key)) {
      val p = StiStatePresenter(model)
      parent.modelDisposables[key] = p
      p.completable.subscribe {
        parent.modelDisposables.remove(key)
      }
      p.attach(parent.context, parent.dataContext)
    }
  }
}
