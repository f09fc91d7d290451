/*
 * Reads the search_params string from an optional Bundle. It returns null when the bundle or the
 * key is missing.
 */
package app.ui.util

object SearchParamsReader {

    fun getSearchParams(bundle: android.os.Bundle?): String? {
        return bundle?.getString("search_params")
    }
}
