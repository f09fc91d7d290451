/*
 * Returns a ViewModel instance of the requested class.
 */
package app.layer.viewmodel

import androidx.lifecycle.ViewModel as f0

interface ViewModelProvider {
    fun <T : f0> getViewModel(clazz: Class<T>): T
}
