package app.webview

/** The user's location as the nearby feed reports it: the location's local id and city. */
class NearbyLocation {
    var localId: String? = null
    var city: String? = null
    var cityCode: String? = null
}
