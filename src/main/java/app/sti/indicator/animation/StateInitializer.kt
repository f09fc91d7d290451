package app.sti.indicator.animation

import app.feature.icon.presenter.Presenter

internal class StateInitializer(
  private val parent: StiPresenterManager,
  private val key: Any,
  private val model: Presenter<Any>
) : () -> Unit {

  override fun invoke() {
    // A presenter is created only when the owner allows it for this key; once it completes, its
    // map entry is removed so the key can be created again.
    if (parent.shouldCreate(key)) {
      val p = StiStatePresenter(model)
      parent.presenters[key] = p
      p.completable.subscribe {
        parent.presenters.remove(key)
      }
      p.attach(parent.context, parent.dataContext)
    }
  }
}
