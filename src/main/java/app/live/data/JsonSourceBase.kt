/*
 * Adds nothing to JsonSource, so subclasses still implement provide and keyInfo.
 */
package app.live.data

abstract class JsonSourceBase<T> : JsonSource<T>()
