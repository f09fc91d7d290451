package app.message.task

import app.task.dispatch.RequestKind

/**
 * - 任务的类型，主要用作标识
 * - [id]为任务类型的标识，相同的类型表示同一类任务。
 * - [V]为任务完成后的结果，用来与[Result]放在一起以方便获取任务类型为[TaskType]获取其对应的[Result]中的[V]
 */
abstract class TaskType<V>(id: String) : RequestKind(id) {

}
