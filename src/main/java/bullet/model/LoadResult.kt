/*
 * Reports a load outcome: SUCCESS or one of four failure kinds.
 */
package bullet.model

/**
 * function：加载结果，提供的结果例如，是否成功，加载失败（已经存在，加载异常，bundle无效等）
 */
enum class LoadResult {
    SUCCESS,
    FAIL_EXISTS,
    FAIL_LOAD_ERROR,
    FAIL_INVALID,
    FAIL_EXCEPTION;
}
