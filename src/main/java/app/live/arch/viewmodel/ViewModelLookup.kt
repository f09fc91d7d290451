package app.live.arch.viewmodel

import app.event3.CompletableViewModel

/**
 * The view model registered under its class (see app.event3.findViewModel), typed as that class;
 * null when none is registered or it is of another type (LinkCameraPresenter's scene lookups).
 */
@Suppress("UNCHECKED_CAST")
fun <T : CompletableViewModel> findViewModel(cls: Class<T>): T? = app.event3.findViewModel(cls) as? T
