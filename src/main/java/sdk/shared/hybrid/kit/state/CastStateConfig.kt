package sdk.shared.hybrid.kit.state

/** The config of the container-state observer (RifleService builds the default one). */
class CastStateConfig private constructor() {
    class Builder {
        fun build(): CastStateConfig = CastStateConfig()
    }
}
