package app.live.vote.di

/**
 * code is the numeric form of each phase, 1 to 3.
 */
public enum class LivePhase(
  public val code: Long,
) {

  RESUMED(1),

  PAUSED(2),

  FINISHED(3),
  ;

  public companion object {
    /** The phase with this [code], or null for an unknown code. */
    public fun fromCode(code: Long): LivePhase? = values().firstOrNull { it.code == code }
  }
}
