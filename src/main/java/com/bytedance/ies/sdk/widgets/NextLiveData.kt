package com.bytedance.ies.sdk.widgets

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * A MutableLiveData whose observers may choose to skip the value present when they subscribe:
 * observe/observeForever with notifyCurrent false hear only the values set after they subscribed.
 * The plain observe/observeForever behave as LiveData's.
 */
open class NextLiveData<T> : MutableLiveData<T>() {
    /** Counts the values set, so an observer can tell the current value from later ones. */
    private var version = 0

    private val wrappers = HashMap<Observer<in T>, Observer<in T>>()

    /** The owner each observer follows: one observed again under a new owner (a room entered while another is open) leaves the old one. */
    private val owners = HashMap<Observer<in T>, LifecycleOwner>()

    override fun setValue(value: T?) {
        version++
        super.setValue(value)
    }

    open fun observe(owner: LifecycleOwner, observer: Observer<in T>, notifyCurrent: Boolean) {
        if (owners[observer].let { it != null && it !== owner }) removeObserver(observer)
        owners[observer] = owner
        if (notifyCurrent) {
            super.observe(owner, observer)
        } else {
            super.observe(owner, wrap(observer))
        }
    }

    open fun observeForever(observer: Observer<in T>, notifyCurrent: Boolean) {
        if (notifyCurrent) {
            super.observeForever(observer)
        } else {
            super.observeForever(wrap(observer))
        }
    }

    override fun removeObserver(observer: Observer<in T>) {
        owners.remove(observer)
        val target: Observer<in T> = wrappers.remove(observer) ?: observer
        super.removeObserver(target)
    }

    private fun wrap(observer: Observer<in T>): Observer<in T> {
        val subscribedAt = version
        val wrapper = Observer<T> { value ->
            if (version != subscribedAt) {
                observer.onChanged(value)
            }
        }
        wrappers[observer] = wrapper
        return wrapper
    }
}
