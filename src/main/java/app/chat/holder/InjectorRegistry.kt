/*
 * Contract for visiting the item or view injector of the requested class in each list entry that
 * has one.
 */
package app.chat.holder

internal interface InjectorRegistry {
  fun injectItemInjectors(
    clazz: Class<out ItemInjector>,
    emptyInjector: (ItemInjector) -> Unit
  )

  fun injectViewInjectors(
    clazz: Class<out app.chat.holder.ViewInjector>,
    viewInjector: (ViewInjector) -> Unit,
  )


}
