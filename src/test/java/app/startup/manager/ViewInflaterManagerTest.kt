/*
 * Tests ViewInflaterManager through InflateModule subclasses that record every inflate call.
 * manager() gives the manager the application as context and registers each module under its own
 * class. Each test calls getModule and checks how many inflates ran and which context and activity
 * the module got. An ActivityTracker of the same manager is fed lifecycle callbacks by hand to
 * simulate one activity being created and destroyed.
 */
package app.startup.manager

import android.app.Activity
import android.content.Context
import android.view.ContextThemeWrapper
import org.robolectric.RuntimeEnvironment
import app.flavor.InflateModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ViewInflaterManagerTest {

    /**
     * activity() and theme() return the constructor's values. inflate counts its calls and keeps
     * the last context and activity it received.
     */
    open class RecordingModule(private val activityClass: Class<out Activity?>?, private val theme: Int) : InflateModule() {
        var inflates = 0
        var context: Context? = null
        var activity: Activity? = null
        override fun activity(): Class<out Activity?>? = activityClass
        override fun theme(): Int = theme
        override fun inflate(context: Context, activity: Activity?) {
            inflates++
            this.context = context
            this.activity = activity
        }
    }

    /**
     * The three subclasses cover no activity, an activity with a theme, and an activity with theme
     * 0.
     */
    class NoActivityModule : RecordingModule(null, 0)
    class ActivityModule : RecordingModule(Activity::class.java, android.R.style.Theme_DeviceDefault)
    class LateActivityModule : RecordingModule(Activity::class.java, 0)

    private fun manager(vararg modules: InflateModule): ViewInflaterManager {
        val manager = ViewInflaterManager()
        manager.context = RuntimeEnvironment.getApplication()
        /**
         * Modules are keyed by runtime class, the same key the tests pass to getModule.
         */
        modules.forEach { manager.modules[it.javaClass] = it }
        return manager
    }

    @Test
    fun aModuleWithoutActivityInflatesOnceWithThePlainContext() {
        val module = NoActivityModule()
        val manager = manager(module)

        assertSame(module, manager.getModule(NoActivityModule::class.java))
        assertSame(module, manager.getModule(NoActivityModule::class.java))

        // Two lookups led to one inflate, so only the first getModule call inflates the module.
        assertEquals(1, module.inflates)
        assertSame(manager.context, module.context)
        assertNull(module.activity)
    }

    @Test
    fun aThemedModuleGetsTheTrackedActivityUntilItIsDestroyed() {
        val themed = ActivityModule()
        val late = LateActivityModule()
        val manager = manager(themed, late)
        val tracker = manager.ActivityTracker()
        // get() without setup() runs no lifecycle, so the tracker sees the activity only through
        // the direct onActivityCreated call.
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        tracker.onActivityCreated(activity, null)

        manager.getModule(ActivityModule::class.java)
        // A non-zero theme leads to a ContextThemeWrapper instead of the plain application
        // context.
        assertTrue(themed.context is ContextThemeWrapper)
        assertSame(activity, themed.activity)

        tracker.onActivityDestroyed(activity)
        manager.getModule(LateActivityModule::class.java)
        // After onActivityDestroyed the module still inflates once, but it gets a null activity.
        assertEquals(1, late.inflates)
        assertNull(late.activity)
    }
}
