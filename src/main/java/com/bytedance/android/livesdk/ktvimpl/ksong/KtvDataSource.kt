package com.bytedance.android.livesdk.ktvimpl.ksong

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.ktv.conflict.KtvComponent
import io.reactivex.disposables.Disposable

/**
 * The room data that the anchor's karaoke widget binds to its view model: the entry it was opened
 * from and whether the current user sings now (the room's KTV component), once started.
 */
class KtvDataSource {
    var enterFrom: String? = null
        private set

    private val singingState = MutableLiveData<Boolean>()
    private var singerDisposable: Disposable? = null

    fun setEnterFrom(enterFrom: String?) {
        this.enterFrom = enterFrom
    }

    fun observeSingingState(owner: LifecycleOwner, observer: Observer<Boolean>) {
        singingState.observe(owner, observer)
    }

    /** Starts following the current user's singer state; a second start keeps the first one. */
    fun start() {
        if (singerDisposable?.isDisposed == false) return
        val component = KtvComponent.getInstance() ?: return
        singingState.value = component.currentUserIsSinger.value
        singerDisposable = component.currentUserIsSinger.onValueChanged().subscribe { singingState.postValue(it) }
    }
}
