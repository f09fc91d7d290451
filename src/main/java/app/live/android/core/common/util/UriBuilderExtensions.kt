package app.live.android.core.common.util

import android.net.Uri

/**
 * Uri.Builder helpers of the room's recharge widget (RechargeWidget.launchFirstChargeDialogFragment),
 * which rebuilds a lynx URL: copy a URL's parts into a builder and list a URL's query pairs in
 * order.
 */

/** Copies scheme, authority, path, query and fragment of [url] into this builder. */
fun Uri.Builder.copyUrlInto(url: String): Uri.Builder = copyUriInto(Uri.parse(url))

/** Copies scheme, authority, path, query and fragment of [uri] into this builder. */
fun Uri.Builder.copyUriInto(uri: Uri): Uri.Builder {
    scheme(uri.scheme)
    encodedAuthority(uri.encodedAuthority)
    encodedPath(uri.encodedPath)
    encodedQuery(uri.encodedQuery)
    encodedFragment(uri.encodedFragment)
    return this
}

/** The query parameters of this URI as name/value pairs, in order, repeated names included. */
fun Uri.getQueriesList(): List<Pair<String, String>> {
    if (isOpaque) return emptyList()
    return queryParameterNames.flatMap { name -> getQueryParameters(name).map { name to it } }
}
