package app.live.assets.policy

import app.download2.DownloadProducer
import app.live.assets.AssetsManager
import app.resource.path.PathResolver
import app.resource.producer.Producer
import app.resource.resolver.AllSourcesResolver
import app.resource.resolver.Resolver

/**
 * The renderer GiftComponent injects unless a patch supplies another: the asset entries are picked
 * among all packages of an asset (plain, H265, H265 super), files are fetched by DownloadProducer
 * into the folders of the given path rule, and downloads follow AssetsDefaultDownloadPolicy.
 */
class DefaultGiftRenderer : GiftRenderer {
    override fun getSurface(): Resolver = AllSourcesResolver()

    override fun requestTexture(request: PathResolver): Producer<String> = DownloadProducer(request)

    override fun createRenderer(assets: AssetsManager): AssetsDownloadPolicy = AssetsDefaultDownloadPolicy(assets)
}
