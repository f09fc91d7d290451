package app.chat.holder

/**
 * Marks a seat scope whose views wait for their images to load (the battle seat scopes); it adds no
 * members of its own.
 */
internal interface LoadFinishListener
