/*
 * Names three spm sources, each carrying its lowercase string: message, api and jsb.
 */
package app.spm

enum class SpmSource(var source: String) {
    MESSAGE("message"), API("api"), JSB("jsb")
}
