package app.live.vote.panel

// Yields the code point at each index from 0 until count of voteText.
@Suppress("unused")
suspend fun SequenceScope<Int>.yieldAll(count: Int, voteText: String) {
  for (index in 0 until count) {
    // Indices are UTF-16 char positions, and a count beyond voteText's length throws.
    yield(voteText.codePointAt(index))
  }
}
