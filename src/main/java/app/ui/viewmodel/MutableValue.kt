package app.ui.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.bytedance.ies.sdk.widgets.NextLiveData

/**
 * A value that a UiViewModel holds: presenters observe it with a lifecycle owner and the page sets
 * it (setValue on the main thread, postValue from elsewhere). An observer hears the values set after
 * it subscribed, not the one kept from before (a card bound later does not get the event that its
 * page sent earlier); getValue still reads the kept value.
 */
open class MutableValue<T> : NextLiveData<T>() {
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) = observe(owner, observer, false)

    override fun observeForever(observer: Observer<in T>) = observeForever(observer, false)
}
