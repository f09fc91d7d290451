package app.cdn.engine.api.resource.loader

/** Loads the resource of a url into a local file and answers the callback. */
interface ResourceLoader {
    fun load(sourceUrl: String, force: Boolean, config: ResourceConfig, callback: LoadCallback)
}
