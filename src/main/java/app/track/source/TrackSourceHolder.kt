/*
 * An immutable holder for one track source string, fixed at construction.
 */
package app.track.source

class TrackSourceHolder {

  val trackSource: String

  constructor(trackSource: String) : super() {
    this.trackSource = trackSource
  }
}
