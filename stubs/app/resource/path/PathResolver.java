// Stands in for the resource engine's path rule (the engine is outside code): the folder a resource is stored in.
package app.resource.path;

import app.resource.CacheEntry;

public interface PathResolver {
    String resolve(CacheEntry key);
}
