package app.feed.util

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import app.base.fragment.AbsFragmentBase
import kotlin.reflect.KClass

/**
 * A view model of the panel's host activity, made on first use with the activity's default
 * factory (see [FragmentViewModelStoreGetter] and [FragmentFactoryGetter]).
 */
fun <VM : ViewModel> AbsFragmentBase.lazyViewModel(viewModelClass: KClass<VM>): Lazy<VM> =
    ViewModelLazy(viewModelClass, { FragmentViewModelStoreGetter(this).invoke() }, { FragmentFactoryGetter(this).invoke() })
