package live.room.core

/**
 * NORMAL is the regular mode and FIRST_SHOW marks the first opening.
 */
enum class ShowMode{
    NORMAL,//常规
    FIRST_SHOW//第一次打开
}
