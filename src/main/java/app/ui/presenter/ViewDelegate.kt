/*
 * Wraps a view to give access to its context, its activity and fragment-scoped view models.
 */
package app.ui.presenter

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.ui.callback.BindCallback
import app.ui.viewmodel.UiViewModel
import app.ui.viewmodel.ViewModelOwner

class ViewDelegate(val view: View) {
    lateinit var uiManager: BindCallback
    val context: Context
        get() = view.context

    fun <T : FragmentActivity> getActivity(): T {
        val context = view.context
        // The cast is unchecked, so a context of the wrong type fails only where the caller uses
        // it.
        return context as T
    }

    fun <T : UiViewModel> getViewModel(clazz: Class<T>, fragment: Fragment): T {
        // The fragment must implement ViewModelOwner, whose factory creates the model.
        return ViewModelProvider(fragment, (fragment as ViewModelOwner).factory).get(clazz)
    }
}
