package app.state.rx

import k.o.f0

/**
 * Subclasses expose their current state through data; bindView renders this value.
 */
abstract class StateHolder<D> : f0() {
    abstract val data: D
}
