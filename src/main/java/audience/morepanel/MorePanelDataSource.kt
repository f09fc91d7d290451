/*
 * Contract for a button source: lifecycle, update callback, current list.
 */
package audience.morepanel

interface MorePanelDataSource {
    fun start()
    fun stop()
    fun setUpdateFunc(updateFunc: (String) -> Unit)

    fun getData(): List<MoreDialogButtonModel>
}
