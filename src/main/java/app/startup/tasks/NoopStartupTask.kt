package app.startup.tasks

import app.base.common.aweme.main.boot.TaskProvider
import app.base.common.aweme.main.boot.tasks.CropCallback
import app.base.common.aweme.main.boot.tasks.GiftViewModelManager
import app.base.common.aweme.main.boot.tasks.RedPacketInfo
import app.base.common.aweme.main.boot.tasks.RippleView
import app.flavor.StartupTask
import app.network.account.StartupTask as StartupTaskMarker
import app.sdk.route.fallback.FallbackUrlBuilder
import app.video.bandwidth.BootInitTask
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.app.AwemeApplication

/**
 * The task provider of the task-optimised start (StartupFlags.isTaskOptEnabled): the same tasks as
 * AwemeApplication's two explicit chains, the security and network set-up joined in
 * SecurityInitTask. The core tasks are dispatched by AwemeApplication.init, the others by the
 * Application through LegoRegistry; each list is made once, so both hand-overs hold the same tasks.
 */
class NoopStartupTask : StartupTaskMarker, TaskProvider {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private val coreTasks: List<StartupTask> by lazy {
        val app = AwemeApplication.getInstance()
        listOf(
            CrashReportTask(),
            GiftViewModelManager(),
            app.frescoInitTask,
            FallbackUrlBuilder(),
            GodzillaCatchTask(),
            ContextBindTask()
        )
    }

    private val allTasks: List<StartupTask> by lazy {
        val app = AwemeApplication.getInstance()
        listOf(
            SecurityInitTask(),
            AppLogInitTask(),
            ComponentFactory.create(),
            app.videoCacheClearTask,
            ProfileInitTask(),
            AppInitTask(),
            AudioFocusInitTask(),
            ApiMonitorTask(),
            app.routerInitTask,
            ServerTimeTask(),
            CropCallback(),
            LogInitTask(),
            RouterComponent(),
            DeviceIdListenerTask(),
            app.evraVioTask,
            IotCheckTask(),
            NetworkMonitorTask(),
            AotCompileTask(),
            BootInitTask(),
            FirstLaunchTask(),
            RippleView(),
            RedPacketInfo(),
            BootFinishTask()
        )
    }

    override fun provideCoreTasks(): List<StartupTask> = coreTasks

    override fun getTasks(): List<StartupTask> = allTasks
}
