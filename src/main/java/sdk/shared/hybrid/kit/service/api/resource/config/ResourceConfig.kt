package sdk.shared.hybrid.kit.service.api.resource.config

/** What one resource load asks for: the offline channel it is in. */
class ResourceConfig {
    var channel: String = ""
}
