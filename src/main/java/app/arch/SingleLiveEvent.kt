package app.arch

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/** A LiveData whose each value reaches its observers once: a later observer doesn't get it again. */
class SingleLiveEvent<T> : MutableLiveData<T>() {
    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { value -> if (pending.compareAndSet(true, false)) observer.onChanged(value) }
    }

    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }
}
