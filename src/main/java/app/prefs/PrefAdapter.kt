/*
 * Pairs a read function taking a key and default with a write function.
 */
package app.prefs

class PrefAdapter<T>(val reader: (String, T) -> T, val writer: (String, T) -> Unit)
