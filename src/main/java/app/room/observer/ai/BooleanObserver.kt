package app.room.observer.ai

import androidx.lifecycle.Observer

/**
 * Registered as a single shared instance, so every room that observes first frame reuses this same
 * observer.
 */
object BooleanObserver : Observer<Boolean> {

    override fun onChanged(t: Boolean?) {
        // Only compares the value; neither branch does anything
        if (t == true) {
        } else {
        }
    }

}
