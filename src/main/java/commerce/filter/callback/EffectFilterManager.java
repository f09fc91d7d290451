package commerce.filter.callback;

/**
 * The effect (filter, sticker) manager of one scene; EffectSceneType names the scenes whose
 * effects are loaded separately: the default camera/beauty scene and the gift scene.
 */
public class EffectFilterManager {

    public enum EffectSceneType {
        DEFAULT(null),
        GIFT("gift");

        private final String spName;

        EffectSceneType(String spName) {
            this.spName = spName;
        }

        public String getSpName() {
            return spName;
        }
    }
}
