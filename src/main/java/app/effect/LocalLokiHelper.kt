// Stand-in for the effect engine's local filter lookup: the app carries no effect engine, so no scene has a filter handler.
package app.effect

import commerce.filter.callback.EffectFilterManager

class LocalLokiHelper private constructor(val scene: EffectFilterManager.EffectSceneType) {

    fun handler(): LokiFilterHandler? = null

    companion object {
        private val helpers = HashMap<EffectFilterManager.EffectSceneType, LocalLokiHelper>()

        @JvmStatic
        @Synchronized
        fun of(scene: EffectFilterManager.EffectSceneType): LocalLokiHelper =
            helpers.getOrPut(scene) { LocalLokiHelper(scene) }
    }
}
