/*
 * Keeps a current scene, a previous scene and an integer mode (starting at 2) in BehaviorSubjects,
 * along with a default scene that is remembered on reset. setScene and setSceneMode apply the same
 * validation, then emit to the current and previous subjects respectively. isActive is read from
 * the current scene's play modes.
 */
package app.fanslist

import com.bytedance.ies.sdk.widgets.DataCenter
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import live.interact.scene.SceneProvider
import live.interact.scene.SceneWithPlayMode

class GuideStateStore(dataCenter: DataCenter) :
    SceneProvider {

    override val sceneStream: Observable<SceneWithPlayMode>

    /**
     * Null until the first reset, after which it holds the scene that was current at that moment.
     */
    private var defaultSceneField: SceneWithPlayMode? = null

    override val currentScene: SceneWithPlayMode
        get() = currentSubject.value ?: SceneWithPlayMode(0, null)

    override val previousScene: SceneWithPlayMode
        get() = previousSubject.value ?: SceneWithPlayMode(0, null)

    override val defaultScene: SceneWithPlayMode?
        get() = defaultSceneField

    override val modeStream: Observable<Int>
    override val mode: Int
        get() = modeSubject.value ?: 2
    override val isActive: Boolean
        get() = currentScene.playModes?.contains(4) ?: false

    private val currentSubject =
        BehaviorSubject.createDefault<SceneWithPlayMode>(SceneWithPlayMode(0, null))
    private val previousSubject =
        BehaviorSubject.createDefault<SceneWithPlayMode>(SceneWithPlayMode(0, null))
    private val modeSubject = BehaviorSubject.createDefault(2)

    init {
        sceneStream = currentSubject
        modeStream = modeSubject
    }

    override fun setScene(scene: SceneWithPlayMode) {
        // A code not in DEFAULTS.sceneCodes becomes scene 0 with null play modes, which drops any
        // play modes the caller passed.
        val v = if (SceneProvider.DEFAULTS.sceneCodes.contains(scene.scene)) {
            scene
        } else {
            SceneWithPlayMode(0, null)
        }
        currentSubject.onNext(v)
    }

    /**
     * Feeds previousScene and leaves the mode subject untouched.
     */
    override fun setSceneMode(scene: SceneWithPlayMode) {
        val v = if (SceneProvider.DEFAULTS.sceneCodes.contains(scene.scene)) {
            scene
        } else {
            SceneWithPlayMode(0, null)
        }
        previousSubject.onNext(v)
    }

    override fun setMode(mode: Int) {
        // No range check, so any integer is emitted as is.
        modeSubject.onNext(mode)
    }

    override fun reset() {
        // This must run before the clearing below, or the default would capture scene 0.
        defaultSceneField = currentScene
        setScene(SceneWithPlayMode(0, null))
        setSceneMode(SceneWithPlayMode(0, null))
    }
}
