/*
 * Supplies MVI presenters and views with a DataCenter and typed view-model data.
 */
package app.mvi

import app.event3.CompletableViewModel
import com.bytedance.ies.sdk.widgets.DataCenter

interface MviContext<T : CompletableViewModel?> {
    val dataCenter: DataCenter?
    fun getData(): T?
}
