// Stands in for the resource engine's store (the engine is outside code): the place its resources are kept in.
package app.resource;

import app.resource.path.PathResolver;

public class ResourceStore {
    public final PathResolver pathResolver;

    public ResourceStore(PathResolver pathResolver) {
        this.pathResolver = pathResolver;
    }
}
