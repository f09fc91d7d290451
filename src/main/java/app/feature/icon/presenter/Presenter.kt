package app.feature.icon.presenter

import android.view.View

/**
 * Drives one entry through STATE changes and entry animations; the host is supplied through
 * attach.
 */
interface Presenter<STATE> : LifecycleAware {

    fun getTag(): String

    fun getPriority(): Int

    fun getInitialState(): STATE

    fun attach(service: PresenterHost<STATE>)

    fun onDetach() {}

    fun onDestroy()

    fun getExitDuration(): Int

    fun getEnterDuration(): Int

    fun reset()

    /**
     * Picks the entry view to show on entering [state] from [previous] (null on the first state);
     * null shows no entry.
     */
    fun resolveEntry(state: STATE, previous: STATE?): EntryView?

    /** The view shown for [state], or null to show none. */
    fun getTransitionRange(state: STATE): ViewAnimation?

    fun applyTransition(from: STATE?, to: STATE, animation: ViewAnimation?)

    fun onEntryEvent(entryView: EntryView, event: EntryEvent) {}

    override fun onResume() {}

    override fun onPause() {}


    /**
     * An entry shows for 1000 ms and is clipped to its bounds unless set otherwise.
     */
    data class EntryView(
        val view: View,
        val displayDuration: Long = 1000,
        val clipToBounds: Boolean = true
    )


    /**
     * Start and End bracket one showing of an entry; Skip is the third case.
     */
    enum class EntryEvent {
        Start,
        End,
        Skip
    }


}
