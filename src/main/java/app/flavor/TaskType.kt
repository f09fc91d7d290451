/*
 * Kinds of startup task; TaskScheduler keeps one pending and running list per kind.
 */
package app.flavor

/**
 * 启动项的类型
 */
enum class TaskType {

    MAIN,

    BACKGROUND,

    SPARSE,

    BOOT_FINISH,

    IDLE,

}
