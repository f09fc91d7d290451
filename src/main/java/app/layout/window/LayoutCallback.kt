/*
 * Single-method callback interface whose one method receives a SeiCallback instance.
 */
package app.layout.window

interface LayoutCallback {

    fun onLayoutChanged(seiCallback: SeiCallback)
}
