package app.sdk.jsbridge.core.service

/** Gives the id of the container (page) that a bridge method runs in. */
interface ContainerIdProvider {
    fun getContainerId(): String
}
