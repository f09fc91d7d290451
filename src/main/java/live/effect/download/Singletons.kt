/*
 * CreateDownloader wraps createDownloader as a Function0, so the factory's lazy builds an
 * EffectModelDownloader.
 */
package live.effect.download

object Singletons {
    fun createDownloader(): ModelDownloader {
        return EffectModelDownloader()
    }
}

object CreateDownloader : Function0<ModelDownloader> {

    override fun invoke(): ModelDownloader {
        return Singletons.createDownloader()
    }
}
