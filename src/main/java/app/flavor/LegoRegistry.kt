/*
 * Registers start-up tasks and inflate modules, then schedules them by TaskType on one shared
 * TaskScheduler and ViewInflaterManager. setContext must run first, because it supplies the
 * context, the flavors that batches filter against, and mainHandler. Tasks reach the scheduler
 * through TaskBatch. It filters them and adds them to pendingTasks, then runs MAIN tasks on the
 * calling thread and BACKGROUND ones on StartupExecutors.executor. BOOT_FINISH tasks dispatched
 * before endEvraVio wait for message 1201, and main-looper messages 1202 and 1200 feed out SPARSE
 * and IDLE tasks one at a time. Modules are looked up by class, from inflatedModules first, and
 * ClassTaskBatch preloads them on StartupExecutors.handler.
 */
package app.flavor

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.MessageQueue
import app.startup.manager.TaskScheduler
import app.startup.manager.ViewInflaterManager
import java.lang.ref.WeakReference
import java.util.EnumMap

/**
 * 启动组件注册器
 */
@Suppress("UNCHECKED_CAST", "SameParameterValue")
object LegoRegistry {

    /**
     * Gates BOOT_FINISH dispatch. While the state is COLD_BOOT_BEGIN, dispatch leaves those tasks
     * in pendingTasks for message 1201 to take later.
     */
    enum class BootState {
        COLD_BOOT_BEGIN, COLD_BOOT_END
    }

    /**
     * Only ever moves from COLD_BOOT_BEGIN to COLD_BOOT_END, once, inside endEvraVio.
     */
    private var bootState: BootState = BootState.COLD_BOOT_BEGIN
    /**
     * Shared by every batch, runnable and handler here. The `!!` lookups on its pendingTasks and
     * runningTasks assume it holds a list for every TaskType.
     */
    val taskQueue = TaskScheduler() // 调度池
    /**
     * Holds the registered modules, the inflated ones and the cached activities that the rest of
     * the registry reads.
     */
    val componentRegistry = ViewInflaterManager() // 组件池

    /**
     * TaskBatch.addTask and ClassTaskBatch.addPendingClass read these four values when an item is
     * added. setContext replaces them, so anything added earlier was filtered against the
     * defaults.
     */
    var appFlavor: FlavorFilter = FlavorFilter("")
    var platformFlavor: FlavorFilter = FlavorFilter("")
    var projectFlavor: FlavorFilter = FlavorFilter("")
    var channel: FlavorSet = FlavorSet("")

    /**
     * Keyed by the activity's class, so a newer instance of the same class replaces the older one.
     * The WeakReference does not keep the activity alive.
     */
    fun cacheActivity(activity: Activity) {
        componentRegistry.activityByClass[activity::class.java] = WeakReference(activity)
    }

    /**
     * The first registration for a class wins, and later ones for the same class are ignored
     * without notice. It returns the registry so calls can be chained.
     */
    fun registerComponent(name: Class<out InflateModule>, inflate: InflateModule) = apply {
        if (componentRegistry.modules.containsKey(name)) {
            return@apply
        }
        componentRegistry.modules[name] = inflate
    }

    /** The same as registerComponent, in the chained form the Application uses. */
    fun register(name: Class<out InflateModule>, inflate: InflateModule) = registerComponent(name, inflate)

    /** The same object, under the names that Java and Kotlin callers reach it by. */
    @JvmField
    val INSTANCE2: LegoRegistry = this

    @JvmStatic
    fun getInstance(): LegoRegistry = this

    /** The task service: transactions of tasks and inflate modules, and running one task now. */
    val instance: Service
        get() = Service

    /** Tasks that the Application hands over before the registry dispatches them (task-opt start). */
    private val handedTasks = mutableListOf<StartupTask>()

    /** Keeps the start-up tasks of the task-opt start until registerTasks dispatches them. */
    fun setTasks(tasks: List<StartupTask?>?) {
        // Uses the same lock as registerTasks. Null entries and tasks already kept are skipped, so
        // a task handed over twice is kept once.
        synchronized(handedTasks) {
            tasks?.forEach { if (it != null && !handedTasks.contains(it)) handedTasks.add(it) }
        }
    }

    /** Dispatches the given tasks, together with those kept by setTasks, each one once. */
    fun registerTasks(tasks: List<StartupTask?>?) {
        // Merges and drains the list under the lock, then dispatches outside it. For example,
        // setTasks([A, B]) then registerTasks([B, C]) dispatches A, B and C once. A later
        // registerTasks(null) dispatches nothing, because the list was cleared.
        val all = synchronized(handedTasks) {
            tasks?.forEach { if (it != null && !handedTasks.contains(it)) handedTasks.add(it) }
            val copy = handedTasks.toList()
            handedTasks.clear()
            copy
        }
        dispatchTasks(all)
    }

    /**
     * getService and getInflate both return getComponent's result, unchecked-cast to T.
     */
    @JvmStatic
    fun <T : InflateModule> getService(clazz: Class<T>): T = getComponent(clazz)

    @JvmStatic
    fun <T : InflateModule> getInflate(clazz: Class<T>): T = getComponent(clazz)

    /** Makes sure the task has run: a queued task runs now, a finished one does not run again. */
    @JvmStatic
    fun register(task: StartupTask?) {
        // A null task is ignored.
        if (task != null) {
            Service.execute(task)
        }
    }

    /** Tracks an activity that inflates through the registry. */
    @JvmStatic
    fun register(activity: Activity) {
        cacheActivity(activity)
    }

    @JvmStatic
    fun unregister(activity: Activity) {
        // Removes the entry only when it still points at this very instance. An older activity
        // being unregistered therefore does not drop a newer cached one of the same class.
        val ref = componentRegistry.activityByClass[activity::class.java]
        if (ref != null && ref.get() === activity) {
            componentRegistry.activityByClass.remove(activity::class.java)
        }
    }

    /** Collects tasks that execute may run later. */
    @JvmStatic
    fun builder(): Builder = Builder()

    /** On leaving the app: drops the inflated modules and their cached views. */
    fun onExit() {
        componentRegistry.release()
    }

    class Builder {
        /** Queues the task unless it is queued or running already. */
        fun attachTask(task: StartupTask): Builder = apply {
            // Nests the runningTasks lock inside the pendingTasks lock. Unlike TaskBatch, it skips
            // the flavor and condition checks and sends no message. The task stays pending until
            // execute runs it or a message handler for its type takes it.
            synchronized(taskQueue.pendingTasks) {
                val pending = taskQueue.pendingTasks[task.type()]!!
                val running = synchronized(taskQueue.runningTasks) { taskQueue.runningTasks[task.type()]!!.contains(task) }
                if (!pending.contains(task) && !running) {
                    pending.add(task)
                }
            }
        }
    }

    object Service {
        fun transaction(): Transaction = Transaction()

        /**
         * Runs the task now: a queued or running one through the queue (so it runs once), one the
         * registry never saw directly.
         */
        fun execute(task: StartupTask) {
            // A task counts as known when it is pending or running for its type. Known tasks go
            // through requeueTask. An unknown task runs right here on the caller's thread with
            // taskQueue.context, without filtering and without being recorded in the queue.
            val known = synchronized(taskQueue.pendingTasks) { taskQueue.pendingTasks[task.type()]!!.contains(task) } ||
                synchronized(taskQueue.runningTasks) { taskQueue.runningTasks[task.type()]!!.contains(task) }
            if (known) {
                requeueTask(task)
            } else {
                task.run(taskQueue.context)
            }
        }

        class Transaction {
            /**
             * Each Transaction owns fresh batches, so separate transactions never share tasks or
             * classes.
             */
            private val tasks = newTaskBatch()
            private val classes = newClassBatch()

            fun addTask(task: StartupTask): Transaction = apply { tasks.addTask(task) }

            /**
             * The class must already be registered, since addPendingClass looks it up in modules
             * with `!!`.
             */
            fun addInflate(name: Class<out InflateModule>): Transaction = apply { classes.addPendingClass(name) }

            /**
             * Tasks are dispatched first, so MAIN tasks have already run on this thread when the
             * inflate classes are posted.
             */
            fun commit() {
                tasks.dispatch()
                classes.postPendingClasses()
            }
        }
    }

    /** The chained form of task batches and lookups that the start-up code uses. */
    object ServiceLocator {
        /** Dispatches the tasks now. */
        @JvmStatic
        fun register(tasks: List<StartupTask?>?) = dispatchTasks(tasks)

        /**
         * A Chain is a task-only Transaction: add collects and filters tasks, and commit
         * dispatches them.
         */
        @JvmStatic
        fun createChain(): Chain = Chain()

        /** Makes sure the task has run before what follows uses it. */
        @JvmStatic
        fun initialize(task: StartupTask) = Service.execute(task)

        @JvmStatic
        fun <T : InflateModule> getService(clazz: Class<T>): T = getComponent(clazz)

        /**
         * Returns the live ViewInflaterManager, not a copy.
         */
        @JvmStatic
        fun getManager(): ViewInflaterManager = componentRegistry

        class Chain {
            private val batch = newTaskBatch()

            fun add(task: StartupTask): Chain = apply { batch.addTask(task) }

            fun commit() = batch.dispatch()
        }
    }

    /**
     * Only the first call changes the state and schedules message 1201 one second later.
     * BOOT_FINISH tasks dispatched after this go straight to the executor in dispatch. It needs
     * mainHandler, so it must follow setContext.
     */
    fun endEvraVio() {
        if (bootState == BootState.COLD_BOOT_BEGIN) {
            bootState = BootState.COLD_BOOT_END // 标识冷启动结束
            // sendDelayed drops any queued 1201 first, so only one is ever waiting.
            mainHandler.sendDelayed(1201, 1000)
        }
    }

    /**
     * Called first by the Application: the context that tasks run with and modules inflate in,
     * the flavors that tasks are filtered by, and the tracking of the created activities.
     */
    fun setContext(
        application: Application,
        app: FlavorFilter,
        platform: FlavorFilter,
        project: FlavorFilter,
        channel: FlavorSet
    ) {
        // The scheduler and the module manager both get the application as their context.
        taskQueue.context = application
        componentRegistry.context = application
        appFlavor = app
        platformFlavor = platform
        projectFlavor = project
        this.channel = channel
        application.registerActivityLifecycleCallbacks(componentRegistry.ActivityTracker())
        // mainHandler is unset until this line. endEvraVio, and any dispatch that leaves SPARSE or
        // IDLE tasks pending, throw UninitializedPropertyAccessException before setContext.
        mainHandler = MainHandler()
    }

    /**
     * A null or empty list does nothing. Null entries are skipped, and the others pass through
     * TaskBatch filtering.
     */
    fun dispatchTasks(tasks: List<StartupTask?>?) {
        if (!tasks.isNullOrEmpty()) {
            val batch = newTaskBatch()
            tasks.forEach {
                if (it != null) {
                    batch.addTask(it)
                }
            }
            batch.dispatch()
        }
    }

    fun newClassBatch(): ClassTaskBatch {
        return ClassTaskBatch()
    }

    fun newTaskBatch(): TaskBatch {
        return TaskBatch()
    }

    /**
     * A pending task is moved to running without being duplicated, and is then passed to
     * taskQueue.runTask. A task that is only running also reaches runTask here, while a task in
     * neither list is not run.
     */
    fun requeueTask(task: StartupTask) {
        if (taskQueue.pendingTasks[task.type()]!!.contains(task)) {
            synchronized(taskQueue.pendingTasks) {
                taskQueue.pendingTasks[task.type()]!!.remove(task)
            }
            synchronized(taskQueue.runningTasks) {
                if (!taskQueue.runningTasks[task.type()]!!
                        .contains(task)
                ) {
                    taskQueue.runningTasks[task.type()]!!
                        .add(task)
                }
            }
        }
        if (taskQueue.runningTasks[task.type()]!!.contains(task)) {
            taskQueue.runTask(task)
        }
    }

    /**
     * A module already in inflatedModules is returned under that map's lock. Otherwise getModule
     * supplies it. The cast is unchecked, so a wrong T fails where the caller uses the result.
     */
    fun <T> getComponent(name: Class<out InflateModule>): T {
        // 优先取已加载的组件
        val module = synchronized(componentRegistry.inflatedModules) {
            componentRegistry.inflatedModules[name]
        }
        return (module ?: componentRegistry.getModule(name)) as T
    }

    /**
     * Assigned by setContext, before endEvraVio, dispatch or IdleTaskRunnable use it.
     */
    lateinit var mainHandler: MainHandler

    /**
     * Bound to the main looper, so handleMessage and everything it starts run on the main thread.
     */
    class MainHandler : Handler(Looper.getMainLooper()) {

        fun send(what: Int) {
            sendDelayed(what)
        }

        /**
         * removeMessages first means at most one message per code from this method is queued, and
         * the latest delay wins.
         */
        fun sendDelayed(what: Int, delayed: Long = 0) {
            val msg = obtainMessage()
            msg.what = what
            msg.obj = null
            removeMessages(what)
            sendMessageDelayed(msg, delayed)
        }

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // Each message takes one BOOT_FINISH task and re-posts itself while any remain.
                // For example, three pending tasks are taken about 1000, 1050 and 1100 ms after
                // endEvraVio, and then the messages stop.
                1201 -> {
                    val task = taskQueue.takeNext(TaskType.BOOT_FINISH)
                    if (task != null) {
                        StartupExecutors.executor.execute(MainTaskRunnable(task))
                    }
                    if (taskQueue.hasPending(TaskType.BOOT_FINISH)) {
                        mainHandler.sendDelayed(1201, 50)
                    }
                }
                // Works like 1201 for SPARSE tasks. Because dispatch sends 1202 only when none is
                // queued, a running 50 ms cadence is not reset.
                1202 -> {
                    val task = taskQueue.takeNext(TaskType.SPARSE)
                    if (task != null) {
                        StartupExecutors.executor.execute(SparseTaskRunnable(task))
                    }
                    if (taskQueue.hasPending(TaskType.SPARSE)) {
                        mainHandler.sendDelayed(1202, 50)
                    }
                }
                1200 -> {
                    // IDLE tasks run one per idle moment of the main looper, through idleHandler.
                    Looper.myQueue().removeIdleHandler(idleHandler)
                    // Removing before adding keeps a single registration of idleHandler on the
                    // main queue.
                    Looper.myQueue().addIdleHandler(idleHandler)
                }
                1205 -> {
                    // Lets a posted 1205 end the cold boot on the main thread.
                    endEvraVio()
                }
            }
        }
    }

    /**
     * A single shared instance, so removeIdleHandler finds the same object that was added.
     */
    private val idleHandler = IdleTaskHandler()

    class IdleTaskHandler() : MessageQueue.IdleHandler {

        // Takes one IDLE task per idle moment. A main-thread task runs inline, and any other goes
        // to the executor through IdleTaskRunnable, which sends 1200 afterwards. When no IDLE task
        // is left, the handler removes itself, even though it returns true.
        override fun queueIdle(): Boolean {
            val task = taskQueue.takeNext(TaskType.IDLE)
            if (task != null) {
                if (task.isIdleTaskUnderMain()) {
                    taskQueue.runTask(task)
                } else {
                    StartupExecutors.executor.execute(IdleTaskRunnable(task))
                }
            } else {
                Looper.myQueue().removeIdleHandler(idleHandler)
            }
            return true
        }
    }

    class TaskBatch {

        /**
         * init fills a list for every TaskType, so the `!!` lookups in addTask and dispatch find
         * one.
         */
        private val tasksByType = EnumMap<TaskType, MutableList<StartupTask>>(TaskType::class.java)

        init {
            TaskType.values().forEach { type ->
                tasksByType[type] = mutableListOf()
            }
        }

        /**
         * A null filter places no restriction on its dimension. A non-null filter that does not
         * match, or a false customCondition, drops the task silently. Flavors are read now, not at
         * dispatch.
         */
        fun addTask(task: StartupTask) = apply {
            if (task.flavorApp() != null && !task.flavorApp()!!.matches(appFlavor)) {
                return@apply
            }
            if (task.flavorPlatform() != null && !task.flavorPlatform()!!.matches(platformFlavor)) {
                return@apply
            }
            if (task.flavorProject() != null && !task.flavorProject()!!.matches(projectFlavor)) {
                return@apply
            }
            if (task.channel() != null && !task.channel()!!.matches(channel)) {
                return@apply
            }
            if (!task.customCondition()) {
                return@apply
            }
            tasksByType[task.type()]!!.add(task)
        }

        fun dispatch() {
            // After the clear at the end, the map is empty, so a second dispatch of the same batch
            // returns here.
            if (tasksByType.isNullOrEmpty()) {
                return
            }
            // 挂到等待执行的队列中
            TaskType.values().forEach { type ->
                tasksByType[type]!!.let {
                    synchronized(taskQueue.pendingTasks) {
                        taskQueue.pendingTasks[type]!!.addAll(it)
                    }
                }
            }
            // process task by type
            // 主线程任务，入主线程执行
            val mainTasks = tasksByType[TaskType.MAIN]!!
            // MAIN tasks run one after another on whatever thread called dispatch.
            taskQueue.moveToRunning(TaskType.MAIN, mainTasks).forEach {
                taskQueue.runTask(it)
            }
            // 后台任务，入后台线程池
            val bgTasks = tasksByType[TaskType.BACKGROUND]!!
            taskQueue.moveToRunning(TaskType.BACKGROUND, bgTasks).forEach {
                StartupExecutors.executor.execute(BackgroundTaskRunnable(it))
            }

            // 冷启动结束后，Boot任务入后台线程池
            if (bootState != BootState.COLD_BOOT_BEGIN) {
                val bootTasks = tasksByType[TaskType.BOOT_FINISH]!!
                taskQueue.moveToRunning(TaskType.BOOT_FINISH, bootTasks).forEach {
                    StartupExecutors.executor.execute(BootFinishTaskRunnable(it))
                }
            }

            // SparseTask
            if (taskQueue.hasPending(TaskType.SPARSE) && !mainHandler.hasMessages(1202)) {
                mainHandler.send(1202)
            }

            // Idle task
            if (taskQueue.hasPending(TaskType.IDLE)) {
                mainHandler.send(1200)
            }

            tasksByType.clear()
        }

        /**
         * Runs one BOOT_FINISH task that dispatch sends to the executor after the cold boot has
         * ended.
         */
        class BootFinishTaskRunnable(private val task: StartupTask) : Runnable {

            override fun run() {
                taskQueue.runTask(task)
            }
        }

        class BackgroundTaskRunnable(private val task: StartupTask) : Runnable {

            override fun run() {
                taskQueue.runTask(task)
            }
        }
    }

    class ClassTaskBatch {

        private val pendingClasses = mutableListOf<Class<out InflateModule>>()

        /**
         * Uses the same five filters as TaskBatch.addTask, and also skips a class that is already
         * inflated. Adding the same class twice posts it twice.
         */
        fun addPendingClass(name: Class<out InflateModule>) = apply {
            val handler = componentRegistry.modules[name]!!
            if (handler.flavorApp() != null && !handler.flavorApp()!!.matches(appFlavor)) {
                return@apply
            }
            if (handler.flavorPlatform() != null && !handler.flavorPlatform()!!.matches(platformFlavor)) {
                return@apply
            }
            if (handler.flavorProject() != null && !handler.flavorProject()!!.matches(projectFlavor)) {
                return@apply
            }
            if (handler.channel() != null && !handler.channel()!!.matches(channel)) {
                return@apply
            }
            if (!handler.customCondition()) {
                return@apply
            }
            if (componentRegistry.inflatedModules.containsKey(name)) {
                return@apply
            }
            pendingClasses.add(name)
        }

        /**
         * Only modules whose activity() is non-null have their view caches cleared.
         */
        fun clearViewCaches() {
            componentRegistry.modules.values.forEach { inflater ->
                if (inflater.activity() != null) {
                    inflater.clearViewCaches()
                }
            }
        }

        /**
         * Posting means commit returns before any module loads. Until then, getComponent still
         * falls back to getModule on the caller's thread.
         */
        fun postPendingClasses() {
            if (pendingClasses.isNullOrEmpty()) {
                return
            }
            pendingClasses.forEach {
                // Posts one message per class, so each getModule call runs separately on
                // StartupExecutors.handler.
                StartupExecutors.handler.post(PendingClassRunnable(it))
            }
            // Cleared after posting, so a second call posts nothing.
            pendingClasses.clear()
        }

        class PendingClassRunnable(private val name: Class<out InflateModule>) : Runnable {

            override fun run() {
                // The returned module is discarded, and only getModule's own effect matters here.
                componentRegistry.getModule(name)
            }
        }
    }
}
