package app.ktv.conflict

/**
 * Result of a PriviNix play mode switch: the mode reached and whether the switch succeeded.
 */
data class PrivinixPlayModeChangeEvent(

    val curMode: Int,
    val isSuccess: Boolean
)
