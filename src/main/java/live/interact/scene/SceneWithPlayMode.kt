/*
 * Pairs a scene id with an optional play mode list. A null list counts as lacking mode 14, so
 * isMode12Scene holds only for scene 12 with mode 14 present.
 */
package live.interact.scene

class SceneWithPlayMode(val scene: Int, val playModes: List<Int>?) {

    fun hasMode14(): Boolean {
        return playModes?.contains(14) ?: false
    }

    fun isMode12Scene(): Boolean {
        return hasMode14() && scene == 12
    }


    override fun toString(): String {
        return "SceneWithPlayMode{" +
                " scene=" + scene +
                ", playModes=" + playModes +
                " }"
    }
}
