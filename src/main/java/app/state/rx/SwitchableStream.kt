/*
 * Relays values received as an Observer to its own subscribers through a replaceable buffering
 * strategy. onNext hands each value to the current strategy, which either passes it on at once or
 * holds it. A passed value goes through emit, which first calls the onEmit callback and then
 * pushes to the subject. Replacing the strategy drains whatever the previous one held through the
 * same emit path. create builds a stream whose onEmit calls a given block with the stream and the
 * value.
 */
package app.state.rx

import app.common.util.OptionalHelpers.Optional
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

class SwitchableStream<T : Any> : Observable<T>(), Observer<T> {
    private val subject = PublishSubject.create<T>()
    /**
     * Starts direct, so values pass straight through until another strategy is set.
     */
    private var strategy: BufferStrategy<T> = BufferStrategy.DirectStrategy()
    var onEmit: (T)->Unit = NoOpCallback

    fun setStrategy(strategy:BufferStrategy<T>) {
        val previous = this.strategy
        this.strategy = strategy
        // The new strategy is installed before draining; a BufferedStrategy holding 5 replaced by
        // DirectStrategy emits 5 once, and later values then pass directly.
        previous.drainTo(LoadFinishListener(this))
    }

    override fun onComplete() {
        subject.onComplete()
    }

    override fun onError(e: Throwable) {
        subject.onError(e)
    }

    override fun onNext(o: T) {
        // A value reaches subscribers only if the strategy calls this consumer.
        strategy.handle(o, InviteSuccessConsumer(this))
    }

    override fun onSubscribe(d: Disposable) {
        subject.onSubscribe(d)
    }

    override fun subscribeActual(observer: Observer<in T>) {
        subject.subscribe(observer)
    }

    /**
     * Emits values drained from the previous strategy
     */
    class LoadFinishListener<T : Any>(val stream: SwitchableStream<T>): (T) -> Unit {
        override fun invoke(p1: T) {
            emit(stream, p1)
        }
    }

    /**
     * Emits values let through by the current strategy
     */
    class InviteSuccessConsumer<T : Any>(val stream: SwitchableStream<T>): (T) -> Unit {
        override fun invoke(p1: T) {
            emit(stream, p1)
        }
    }

    object NoOpCallback: (Any?)-> Unit {
        override fun invoke(p1: Any?) {
        }
    }

    abstract class BufferStrategy<T> {
        abstract fun handle(t: T, next: (T) -> Unit)
        abstract fun drainTo(next: (T) -> Unit)

        class DirectStrategy<T>: BufferStrategy<T>() {
            override fun handle(t: T, next: (T) -> Unit) {
                next(t)
            }

            override fun drainTo(next: (T) -> Unit) {
            }
        }

        /**
         * Keeps only the latest value and hands it over when drained
         */
        class BufferedStrategy<T>: BufferStrategy<T>() {
            /**
             * Null means nothing is held; drainTo resets it, so a second drain emits nothing.
             */
            private var buffer: Optional<T>? = null

            override fun handle(t: T, next: (T) -> Unit) {
                // Each call overwrites the held value without calling next: sending 1, 2, 3 and
                // then draining emits only 3.
                buffer = Optional.of(t)
            }

            override fun drainTo(next: (T) -> Unit) {
                buffer?.let {
                    next(it.orElse(null))
                    buffer = null
                }
            }

        }
    }

    companion object {

        fun <T : Any> emit(stream: SwitchableStream<T>, value: T){
            // The callback runs before subscribers receive the value.
            stream.onEmit(value)
            stream.subject.onNext(value)
        }

        fun <T : Any> create(block: (SwitchableStream<T>, value: T)-> Unit): SwitchableStream<T> {
            SwitchableStream<T>().let {
                // The block receives this same stream together with each emitted value.
                it.onEmit =  BlockInvoker<T>(block, it)
                return it
            }
        }

        /**
         * Invokes functions defined in the construction
         */
        private class BlockInvoker<T : Any>(val block: (SwitchableStream<T>, value: T)-> Unit,
                                      val stream: SwitchableStream<T>): (T)->Unit {
            override fun invoke(p1: T) {
                invokeBlock(p1)
            }

            fun invokeBlock(value: T) {
                block(stream, value)
            }
        }
    }
}
