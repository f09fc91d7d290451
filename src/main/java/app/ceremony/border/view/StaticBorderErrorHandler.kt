package app.ceremony.border.view

import com.bytedance.android.livesdk.ceremony.view.StaticBorderView
import io.reactivex.functions.Consumer

/**
 * Error handler for static border loading failure.
 */
class StaticBorderErrorHandler<T>(
    private val borderView: StaticBorderView
) : Consumer<T> {

    /**
     * If a border fails to load, the whole border view is made fully transparent.
     */
    override fun accept(t: T) {
        borderView.alpha = 0f
    }
}
