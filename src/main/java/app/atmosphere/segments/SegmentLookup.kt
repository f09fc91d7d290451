package app.atmosphere.segments

/**
 * The parsed segment that covers this playback time, or null when none does yet. Playback asks
 * here as it goes, so each call also lets the loader drop what is played and parse on.
 */
fun SegmentLoader.getSegment(currentMs: Long): Segment? {
    val segment = synchronized(this) { segments?.firstOrNull { currentMs >= it.startMs && currentMs < it.endMs } }
    requestSegments(currentMs)
    return segment
}
