/*
 * Declares an observable stream type that also accepts values pushed in through send.
 */
package app.state.rx

abstract class ActionStream<T> : Stream2<T>()
{
    abstract fun send(t: T)
}
