/*
 * Declares the services a host gives a presenter: setting and reading state, timed entry views,
 * RxJava Disposable tracking, a ViewModel scope, a scheduler, a Context and views.
 */
package app.feature.icon.presenter

import android.content.Context
import android.widget.ImageView
import app.feature.icon.presenter.Presenter.EntryView
import io.reactivex.disposables.Disposable
import androidx.lifecycle.ViewModel

interface PresenterHost<STATE> {

    fun setState(state: STATE)


    fun getCurrentState(): STATE


    /**
     * The last three parameters default to null, so callers may pass only the display duration.
     */
    fun showEntry(
        displayDuration: Long,
        state: STATE? = null,
        showAtMillis: Long? = null,
        injector: (Long.() -> String)? = null
    )


    fun bindState(disposable: Disposable): Boolean


    fun bindModel(disposable: Disposable): Boolean


    fun unbindModel(disposable: Disposable): Boolean


    fun getScope(): ViewModel


    fun getScheduler(): ViewAnimation?


    fun getContext(): Context


    fun getImageView(count: Int, startX: Float, startY: Float): ImageView

    fun getEntryView(count: Int): EntryView

    fun clear()

    fun release()


}
