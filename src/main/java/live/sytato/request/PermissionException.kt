package live.sytato.request

/**
 * Why a link-mic request was refused: the request's mode and operate type, and which check
 * (sign-in, Android permission or the server's permission) failed.
 */
class PermissionException(
    val mode: Int,
    val operateType: OperateType,
    val checkType: ExceptionType,
    message: String?,
    cause: Throwable? = null
) : Exception(message, cause) {

    enum class ExceptionType {
        Login,
        AndroidPermission,
        ServerPermission
    }
}
