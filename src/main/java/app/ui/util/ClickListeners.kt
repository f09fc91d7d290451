package app.ui.util

import android.view.View

/**
 * Click listeners that accept one click and then drop further clicks on the same view for an
 * interval (500 ms by default), so a quick double tap runs the handler once. Callers name their
 * handler in different ways (onClick, listener, callback, ...); exactly one is expected.
 */
object ClickListeners {
    const val DEFAULT_INTERVAL_MILLIS = 500L

    private fun pick(vararg handlers: ((View) -> Unit)?): (View) -> Unit =
        handlers.firstOrNull { it != null } ?: throw IllegalArgumentException("no click handler given")

    @JvmStatic
    fun debounceClick(
        onClick: ((View) -> Unit)? = null,
        intervalMillis: Long = DEFAULT_INTERVAL_MILLIS,
        callback: ((View) -> Unit)? = null,
        clickHandler: ((View) -> Unit)? = null,
        listener: ((View) -> Unit)? = null,
        clickListener: ((View) -> Unit)? = null,
        debounceClickAction: ((View) -> Unit)? = null,
        action: ((View) -> Unit)? = null
    ): View.OnClickListener = DebouncedClickListener(
        pick(onClick, callback, clickHandler, listener, clickListener, debounceClickAction, action), intervalMillis
    )

    @JvmStatic
    fun debounce(
        onClick: ((View) -> Unit)? = null,
        intervalMillis: Long = DEFAULT_INTERVAL_MILLIS,
        listener: ((View) -> Unit)? = null,
        action: ((View) -> Unit)? = null
    ): View.OnClickListener = DebouncedClickListener(pick(onClick, listener, action), intervalMillis)

    /** The same for a plain View.OnClickListener. */
    @JvmStatic
    fun debounce(listener: View.OnClickListener): View.OnClickListener =
        DebouncedClickListener({ listener.onClick(it) }, DEFAULT_INTERVAL_MILLIS)

    /** Runs the first click of each interval. */
    @JvmStatic
    fun throttle(
        listener: ((View) -> Unit)? = null,
        intervalMillis: Long = DEFAULT_INTERVAL_MILLIS,
        action: ((View) -> Unit)? = null
    ): View.OnClickListener = DebouncedClickListener(pick(listener, action), intervalMillis)

    @JvmStatic
    fun clicks(
        onClick: ((View) -> Unit)? = null,
        intervalMillis: Long = DEFAULT_INTERVAL_MILLIS,
        action: ((View) -> Unit)? = null
    ): View.OnClickListener = DebouncedClickListener(pick(onClick, action), intervalMillis)

    @JvmStatic
    fun onSingleClick(
        intervalMillis: Long = DEFAULT_INTERVAL_MILLIS,
        action: (View) -> Unit
    ): View.OnClickListener = DebouncedClickListener(action, intervalMillis)
}
