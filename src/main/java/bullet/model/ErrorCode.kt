/*
 * Lists status codes: SUCCESS, then failure cases covering initialization, configuration and
 * enablement.
 */
package bullet.model

enum class ErrorCode {
    SUCCESS,

    ERR_NOT_SCHEMA_SERVICE,

    ERR_NOT_INIT,
    ERR_MISS_PAGE_ID,
    ERR_MISS_CONFIG,
    ERR_GET_CONFIG_FAILED,
    ERR_CONFIG_EMPTY,
    ERR_NOT_ENABLED;
}
