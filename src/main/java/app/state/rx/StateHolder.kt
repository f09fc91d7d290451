/*
 * Base view model exposing a data value for subclasses to supply.
 */
package app.state.rx

import androidx.lifecycle.ViewModel as f0

abstract class StateHolder<D> : f0() {
    abstract val data: D
}
