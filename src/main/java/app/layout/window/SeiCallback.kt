/*
 * Receives a raw SEI string together with the WindowFrame it belongs to.
 */
package app.layout.window

interface SeiCallback {

    fun onSeiReceived(windowFrame: WindowFrame, sei: String)
}
