package app.ui.viewmodel

import androidx.lifecycle.ViewModel

/**
 * Base of the view models that presenters obtain through ViewDelegate.getViewModel, scoped to the
 * fragment that owns the factory.
 */
open class UiViewModel : ViewModel()
