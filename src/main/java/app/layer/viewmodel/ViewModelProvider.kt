package app.layer.viewmodel

import k.o.f0

/**
 * Supplies view models of the requested class.
 */
interface ViewModelProvider {
    fun <T : f0> getViewModel(clazz: Class<T>): T
}
