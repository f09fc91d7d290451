/*
 * Marks a SearchBar as an entry for SearchTitleAdapter, which unwraps it when binding.
 */
package app.interact.pk.adapter

import app.pk.model.dto.SearchBar

class SearchItemWrapper(
    val item: SearchBar
)
