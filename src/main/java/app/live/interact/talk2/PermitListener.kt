package app.live.interact.talk2

interface PermitListener {
    fun onPermitSuccess(linkedUserId: Long)

    fun onPermitFailed(linkedUserId: Long, throwable: Throwable)
}
