package app.event3

/**
 * Builds a channel tied to the model's completion, unordered unless the block sets sequential,
 * wrapped in DataProperty.
 */
fun <T> CompletableViewModel.event(config: EventConfig<T>.() -> Unit = {}): DataProperty<EventChannel<T>> {
    val eventConfig = EventConfig<T>(completion, false).apply {
        config()
    }

    val channel = EventChannelImpl(eventConfig)

    return DataProperty(channel)
}
