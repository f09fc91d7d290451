package app.clicks.feed

class FeedSourceLabel {
    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    private var flagSet: Boolean = false
    private var markedFlags: Int = 0
    // The live source flags; the feed panels write them directly (64 = click, 80 = auto, 96 = loop),
    // Java as the field defaultFlags, Kotlin as flags.
    @JvmField
    var defaultFlags: Int = 64

    var flags: Int
        get() = defaultFlags
        set(value) {
            defaultFlags = value
        }

    fun getSourceLabel(): String = getSourceLabel(false)

    // The marked flags are used only when asked for and when they have been marked.
    fun getSourceLabel(useMarkedFlags: Boolean): String {
        val flagsToUse = if (useMarkedFlags && flagSet) {
            markedFlags
        } else {
            flags
        }
        return labelForFlags(flagsToUse)
    }

    /**
     * Only the marked flags are cleared; the default flags keep the last voice source.
     */
    fun reset() {
        flagSet = false
        markedFlags = 0
    }

    /**
     * Checks flags in a fixed priority, so 16 with 2 set still gives "auto"; zero gives an empty
     * label.
     */
    fun labelForFlags(flags: Int): String {
        return when {
            (flags and 16) > 0 -> "auto"
            (flags and 32) > 0 -> "loop"
            (flags and 1) > 0 -> "voice_pre"
            (flags and 2) > 0 -> "voice_next"
            (flags and 4) > 0 -> "slide_up"
            (flags and 8) > 0 -> "slide_down"
            (flags and 64) > 0 -> "click"
            else -> ""
        }
    }

    /**
     * Snapshots the current default flags, so later setVoice calls leave the marked value
     * unchanged.
     */
    fun markFlagSet() {
        markedFlags = flags
        flagSet = true
    }

    fun setVoiceNextSource() {
        // Resetting to 64 first clears any previous voice bit; the label is "voice_next" since 2
        // outranks 64.
        flags = 64
        flags = flags or 2
    }

    fun setVoicePreSource() {
        // The label becomes "voice_pre" because 1 is checked before 64.
        flags = 64
        flags = flags or 1
    }

    fun setPageUp() {
        // The label becomes "slide_up" because 4 is checked before 64.
        flags = 64
        flags = flags or 4
    }

    fun setPageDown() {
        // The label becomes "slide_down" because 8 is checked before 64.
        flags = 64
        flags = flags or 8
    }
}
