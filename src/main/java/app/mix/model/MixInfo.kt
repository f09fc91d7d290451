package app.mix.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One compilation ("mix") that a video belongs to: its id, name, type (0 is a plain mix) and
 * its episode counters.
 */
data class MixInfo(
    @SerializedName("mix_id")
    val mixId: String? = null,
    @SerializedName("mix_name")
    val mixName: String? = null,
    @SerializedName("mix_type")
    val mixType: Int = 0,
    @SerializedName("statis")
    val statis: MixStatisStruct? = null,
) : Serializable

/**
 * The episode counters of a mix: the episode of the current video and the last one released.
 */
data class MixStatisStruct(
    @SerializedName("current_episode")
    val currentEpisode: Long = 0,
    @SerializedName("updated_to_episode")
    val updatedToEpisode: Long = 0,
) : Serializable
