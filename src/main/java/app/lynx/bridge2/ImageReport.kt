package app.lynx.bridge2

/** The monitor record of one url rewrite: the url, "success" once rewritten, the local path and the time it took. */
class ImageReport(
    var url: String,
    var result: String = "fail",
    var path: String? = null,
    var duration: Long = 0L
)
