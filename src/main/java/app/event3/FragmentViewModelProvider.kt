/*
 * Implements ModelProvider over AndroidX ViewModelProviders scoped to a fragment or an activity,
 * so a CompletableViewModel of a given class is created once per owner's store and returned again
 * on later provide calls.
 */
package app.event3

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

class FragmentViewModelProvider : ModelProvider {
    val provider: ViewModelProvider

    constructor(owner: Fragment, factory: ((Class<*>) -> Any)?) {
        // With no factory the default provider factory builds view models; otherwise the lambda is
        // wrapped in FunctionViewModelFactory.
        provider = if (factory == null) {
            ViewModelProviders.of(owner)
        } else {
            ViewModelProviders.of(owner, FunctionViewModelFactory(factory))
        }
    }

    constructor(owner: FragmentActivity, factory: ((Class<*>) -> Any)?) {
        provider = if (factory == null) {
            ViewModelProviders.of(owner)
        } else {
            ViewModelProviders.of(owner, FunctionViewModelFactory(factory))
        }

    }

    override fun <T : CompletableViewModel> provide(cls: Class<T>): T = provider[cls]
}
