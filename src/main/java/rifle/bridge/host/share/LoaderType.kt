/*
 * Enumerates two loader kinds, GECKO and GECKOX, with no extra data.
 */
package rifle.bridge.host.share

enum class LoaderType { GECKO, GECKOX }
