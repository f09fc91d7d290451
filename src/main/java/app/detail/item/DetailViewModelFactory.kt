/*
 * Factory that creates a new DetailItemViewModel on each request and rejects other requested
 * classes.
 */
package app.detail.item

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class DetailViewModelFactory : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This passes for DetailItemViewModel or any of its supertypes, such as ViewModel itself.
        if (!modelClass.isAssignableFrom(DetailItemViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class")
        }

        @Suppress("UNCHECKED_CAST")
        return DetailItemViewModel() as T
    }

}
