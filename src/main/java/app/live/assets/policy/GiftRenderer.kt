package app.live.assets.policy

import app.live.assets.AssetsManager
import app.resource.resolver.Resolver
import platform.request.Request
import platform.response.Response

/**
 * Contract for a gift renderer: supplies a surface resolver, fetches texture data and builds a
 * download policy.
 */
interface GiftRenderer {
    fun getSurface(): Resolver
    fun requestTexture(request: Request) : Response<String>
    fun createRenderer(assets: AssetsManager) : AssetsDownloadPolicy
}
