package kit.process

/**
 * A kit's API, typed by the providers it offers: its settings, its delegates, its instance API
 * and its global settings.
 */
interface KitModule<S, D, I, G>
