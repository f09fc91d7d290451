/*
 * Tests LegoRegistry's dispatch of startup task batches against the Robolectric application.
 * Before each test, setUp registers the application and the current flavor filters. Tasks are then
 * added to a batch and dispatched together, and Recording notes in ran which tasks ran and with
 * which context. MAIN tasks run during dispatch itself, IDLE tasks wait for idle moments of the
 * main looper, and AdFeatureFlags.enabled stops conditional tasks. tearDown resets that flag
 * because it is global and would otherwise carry into later tests.
 */
package app.flavor

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import appnav.AdFeatureFlags
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class LegoRegistryDispatchTest {
    private val ran = mutableListOf<String>()
    private lateinit var app: Application

    /**
     * The constructor parameters become the answers of type, flavorApp and channel, where null
     * means no filter. isIdleTaskUnderMain follows the task type.
     */
    private open inner class Recording(
        private val name: String,
        private val taskType: TaskType = TaskType.MAIN,
        private val app: FlavorFilter? = null,
        private val set: FlavorSet? = null
    ) : StartupTask() {
        var context: Context? = null
        override fun type() = taskType
        override fun flavorApp() = app
        override fun channel() = set
        override fun isIdleTaskUnderMain() = taskType == TaskType.IDLE
        override fun run(context: Context) {
            this.context = context
            ran.add(name)
        }
    }

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        // Sets the current filters that each task's own filters are compared with: "xiaoai" for
        // the app and "carplay" for the channel.
        LegoRegistry.setContext(app, FlavorFilter("xiaoai"), FlavorFilter("plat"), FlavorFilter("proj"), FlavorSet("carplay"))
    }

    @After
    fun tearDown() {
        AdFeatureFlags.enabled = false
    }

    @Test
    fun mainTasksRunAtOnceWithTheApplicationAndFlavorFiltersDropTasks() {
        val plain = Recording("plain")
        LegoRegistry.newTaskBatch()
            .addTask(plain)
            .addTask(Recording("otherApp", app = FlavorFilter("other")))
            .addTask(Recording("notExcluded", app = FlavorFilter(arrayListOf("other"), true)))
            .addTask(Recording("excluded", app = FlavorFilter(arrayListOf("xiaoai"), true)))
            .addTask(Recording("otherChannel", set = FlavorSet("phone")))
            .dispatch()

        // Only tasks whose filters match run. "otherApp" names another app, "excluded" has an
        // exclude list holding the current app, and "otherChannel" names another channel.
        // "notExcluded" excludes only "other", so it runs. The order follows the addTask order.
        assertEquals(listOf("plain", "notExcluded"), ran)
        // MAIN tasks receive the application itself as their context.
        assertSame(app, plain.context)
    }

    @Test
    fun conditionalTasksSkipWhileTheReducedModeIsOn() {
        AdFeatureFlags.enabled = true
        val skipped = object : ConditionalStartupTask() {
            override fun type() = TaskType.MAIN
            override fun run(context: Context) {
                ran.add("conditional")
            }
        }
        LegoRegistry.newTaskBatch().addTask(skipped).dispatch()
        // While AdFeatureFlags.enabled is true, the conditional task's run is not called at all.
        assertTrue(ran.isEmpty())
    }

    @Test
    fun idleTasksRunWhenTheMainLooperIsIdle() {
        LegoRegistry.newTaskBatch().addTask(Recording("idle", TaskType.IDLE)).dispatch()
        // dispatch returns before an IDLE task has run.
        assertTrue(ran.isEmpty())
        // One idle task runs per idle moment of the main looper, after those that the app's own
        // start queued; each posted message ends in a new idle moment.
        val main = Handler(Looper.getMainLooper())
        // The loop is bounded at 100 rounds so that the test ends even if the task never runs, and
        // it stops posting once the task has run.
        repeat(100) {
            if (ran.isEmpty()) {
                main.post {}
                ShadowLooper.idleMainLooper()
            }
        }
        assertEquals(listOf("idle"), ran)
    }
}
