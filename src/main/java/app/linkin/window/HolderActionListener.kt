/*
 * Contract for receiving an optional fragment callback when a holder action happens.
 */
package app.linkin.window

import app.fragment.FragmentProvider

interface HolderActionListener {

    fun onHolderAction(callback: FragmentProvider.FragmentCallback?)
}
