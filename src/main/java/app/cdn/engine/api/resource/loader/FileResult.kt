package app.cdn.engine.api.resource.loader

/** A loaded resource: its file and whether it came from an earlier download. */
data class FileResult(val path: String, val fromCache: Boolean)
