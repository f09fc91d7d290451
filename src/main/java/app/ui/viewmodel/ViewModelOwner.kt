package app.ui.viewmodel

import androidx.lifecycle.ViewModelProvider

/**
 * A fragment that builds the UiViewModels of its presenters with its own factory.
 */
interface ViewModelOwner {
    val factory: ViewModelProvider.Factory
}
