package bullet.model

/**
 * The context a pre-render request is handed with; the loaders take it and read no member of it.
 */
interface FlowContract
