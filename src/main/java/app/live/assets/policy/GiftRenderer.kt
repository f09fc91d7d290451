/*
 * Contract that exposes a Resolver surface, turns a PathResolver request into a String Producer,
 * and builds an AssetsDownloadPolicy from AssetsManager.
 */
package app.live.assets.policy

import app.live.assets.AssetsManager
import app.resource.resolver.Resolver
import app.resource.path.PathResolver
import app.resource.producer.Producer

interface GiftRenderer {
    fun getSurface(): Resolver
    fun requestTexture(request: PathResolver) : Producer<String>
    fun createRenderer(assets: AssetsManager) : AssetsDownloadPolicy
}
