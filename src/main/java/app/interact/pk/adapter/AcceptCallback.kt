/*
 * Declares one callback, onAccept, through which implementers receive a SearchBar.
 */
package app.interact.pk.adapter

import app.pk.model.dto.SearchBar

interface AcceptCallback {

    fun onAccept(searchBar: SearchBar)

}
