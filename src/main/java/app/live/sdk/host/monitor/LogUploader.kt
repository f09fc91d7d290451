package app.live.sdk.host.monitor

/**
 * The host's monitor-log uploader, looked up in the live ServiceLocator: it knows from the
 * server's sampling config whether the reports of a service are sampled out (MonitorFilter asks
 * it before a Slardar report).
 */
interface LogUploader {
    fun isFiltered(serviceName: String): Boolean
}
