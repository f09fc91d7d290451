package app.feature.icon.presenter

import android.content.Context
import android.widget.ImageView
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.Disposable
import org.junit.Assert.assertNull
import org.junit.Test

class IconServiceDelegateTest {

    @Test
    fun hostWithoutSchedulerYieldsNull() {
        val delegate = IconServiceDelegate<String>()
        delegate.delegate = object : PresenterHost<String> {
            override fun setState(state: String) {}
            override fun getCurrentState(): String = ""
            override fun showEntry(displayDuration: Long, state: String?, showAtMillis: Long?, injector: (Long.() -> String)?) {}
            override fun bindState(disposable: Disposable): Boolean = false
            override fun bindModel(disposable: Disposable): Boolean = false
            override fun unbindModel(disposable: Disposable): Boolean = false
            override fun getScope(): ViewModel = TODO()
            override fun getScheduler(): ViewAnimation? = null
            override fun getContext(): Context = TODO()
            override fun getImageView(count: Int, startX: Float, startY: Float): ImageView = TODO()
            override fun getEntryView(count: Int): Presenter.EntryView = TODO()
            override fun clear() {}
            override fun release() {}
        }
        assertNull(delegate.getScheduler())
    }
}
