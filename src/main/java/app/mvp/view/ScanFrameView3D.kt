package app.mvp.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.mvp.CastStateObserver

/**
 * A FrameLayout view of the MVP screens: it creates its presenter (createPresenter) the first time
 * the presenter is asked for and keeps it.
 */
abstract class ScanFrameView3D(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr) {

    val presenter: CastStateObserver by lazy(LazyThreadSafetyMode.NONE) { createPresenter() }

    abstract fun createPresenter(): CastStateObserver
}
