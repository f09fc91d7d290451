/*
 * Lists the three platforms ANDROID, IOS and PC as enum constants.
 */
package app.io

enum class Platform {
    ANDROID, IOS, PC
}
