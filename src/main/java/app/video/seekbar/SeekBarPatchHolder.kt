/*
 * Declares a class in the seekbar package that has no members.
 */
package app.video.seekbar

class SeekBarPatchHolder {

}
