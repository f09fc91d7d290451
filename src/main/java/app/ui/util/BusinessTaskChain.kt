/*
 * A registry maps each key to a list of weakly held handlers, and postTask copies that list into a
 * Task2 along with a weak reference to an optional completion callback, or returns null when the
 * key has no handlers. The caller then calls dispatch, which drops collected handlers and offers
 * the task to each live one, removing those that return false. Handlers that accept the task later
 * call unregisterHandler, and the callback runs once the task's list is empty.
 */
package app.ui.util

import app.logging.LogUtils
import java.lang.ref.WeakReference

/**
 * 业务回调收集器
 */
class BusinessTaskChain {

    interface ChainHandler {
        /**
         * @param taskKey Task的key
         * @param task task对象
         * @return 返回true，表示执行，false表示跳过
         */
        fun handle(taskKey: String, task: Task2): Boolean
    }

    companion object TaskRegistry {
        /**
         * 每个key对应的处理者列表
         */
        val chainMap: HashMap<String, ArrayList<WeakReference<ChainHandler>>> = hashMapOf()

        /**
         * 注册事件
         */
        fun addHandler(key: String, handler: ChainHandler) {
            // The list is created on first use, and the same handler is not checked for, so
            // registering it twice adds two entries.
            var list = chainMap[key]
            if (list == null) {
                chainMap[key] = arrayListOf()
                list = chainMap[key]
            }
            list?.add(WeakReference(handler))
        }

        /**
         * 移除事件
         */
        fun removeHandler(key: String, handler: ChainHandler) {
            val list = chainMap[key]
            if (list != null) {
                var findObj: WeakReference<ChainHandler>? = null
                for (item in list) {
                    // Matching uses equals, only the first match is removed, and entries whose
                    // handler was collected stay in the list.
                    if (item.get() == handler) {
                        findObj = item
                        break
                    }
                }
                if (findObj != null) {
                    list.remove(findObj)
                }
            }
        }

        /**
         * 创建任务，没有处理者时返回null
         */
        fun postTask(
            key: String,
            callback: ((taskKey: String) -> Unit)? = null
        ): Task2? {
            LogUtils.info("BusinessTaskChain", "postTask：$key")
            val list = chainMap[key]
            return if (list?.isNotEmpty() == true) {
                // The copy keeps the task's later removals from changing the registry, and
                // handlers registered afterwards do not join this task.
                val tasks = arrayListOf<WeakReference<ChainHandler>>()
                tasks.addAll(list)
                LogUtils.info("BusinessTaskChain", "postTask：$key,has handlers:${list.size}")
                // The lambda is held only weakly, so if nothing else keeps it alive it may be
                // collected, and then no completion call happens.
                val callbackRef = if (callback != null) {
                    WeakReference<(String) -> Unit>(callback)
                } else {
                    null
                }
                Task2(key, callbackRef, tasks)
            } else {
                null
            }
        }
    }

    class Task2(key: String, callback: WeakReference<(String) -> Unit>?, handlerList: ArrayList<WeakReference<ChainHandler>>?) : ChainHandler {
        val key: String
        var callback: WeakReference<(String) -> Unit>?
        var handlers: ArrayList<WeakReference<ChainHandler>>?
        var payload: Any? = null

        init {
            this.key = key
            this.callback = callback
            this.handlers = handlerList
        }

        /**
         * This returns true if at least one live handler accepted the task. For example, with
         * three entries where one was collected and one of the two live handlers returns false,
         * the list ends with one entry and the result is true.
         */
        override fun handle(taskKey: String, task: Task2): Boolean {
            var handled = false
            if (handlers?.isNotEmpty() == true) {
                val set = handlers
                if (set != null) {
                    // 先清理已被回收的处理者
                    val aliveHandlers: ArrayList<WeakReference<ChainHandler>> = ArrayList()
                    for (item in set) {
                        if (item.get() != null) {
                            aliveHandlers.add(item)
                        }
                    }
                    if (aliveHandlers.isEmpty()) {
                        return false
                    }
                    // This prunes the shared list in place. The loop then walks the aliveHandlers
                    // copy, so removals from set during the loop, including a handler calling
                    // unregisterHandler from inside handle, do not disturb iteration.
                    set.clear()
                    set.addAll(aliveHandlers)
                    this.handlers = set
                    for (item in aliveHandlers) {
                        val handler = item.get()
                        if (handler != null) {
                            val doExecute = handler.handle(taskKey, this)
                            if (!doExecute) {
                                set.remove(item)
                            } else {
                                handled = true
                            }
                        }
                    }
                }
            }
            return handled
        }

        fun dispatch(): Boolean {
            return handle(this.key, this)
        }

        /**
         * 反注册
         */
        fun unregisterHandler(handler: ChainHandler) {
            this.handlers?.let { list ->
                var findIndex: Int? = null
                // The last matching index wins, and entries with collected handlers are left in
                // place.
                list.forEachIndexed { index, item ->
                    val obj = item.get()
                    if (obj != null) {
                        if (obj == handler) {
                            findIndex = index
                        }
                    }
                }
                if (findIndex != null) {
                    list.removeAt(findIndex!!)
                }
            }
            // The callback runs whenever the list is empty after this call, even if the handler
            // was not found.
            this.handlers?.let { handlers ->
                if (handlers.isEmpty()) {
                    doCallback()
                }
            }
        }

        /**
         * 任务处理完毕之后的回调到此方法
         */
        private fun doCallback() {
            LogUtils.info("BusinessTaskChain", "doCallback：$key")
            this.handlers?.clear()
            this.callback?.get()?.let {
                it.invoke(key)
                // Clearing the reference keeps later unregister calls from invoking the callback a
                // second time.
                this.callback = null
            }
        }
    }
}
