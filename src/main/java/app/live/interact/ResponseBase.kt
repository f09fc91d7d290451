package app.live.interact

/**
 * Marks a bridge method's result object; such results are written with a Gson that has the
 * [CodeEnumSerializer] registered, so their code enums go out as numbers.
 */
interface ResponseBase
