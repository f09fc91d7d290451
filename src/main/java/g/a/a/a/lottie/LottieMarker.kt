/*
 * Declares no members, so implementing it adds a type alone.
 */
package g.a.a.a.lottie

interface LottieMarker
