package app.lifecycle

import androidx.lifecycle.Observer

/**
 * The observer that the app's layers and fragments implement; it is handed to LiveData and to the
 * data center, so it is an androidx [Observer].
 */
interface Observer2<T> : Observer<T>
