package app.interaction.landscape

/**
 * Marker type with no members; it adds no behaviour of its own.
 */
interface PkModel
