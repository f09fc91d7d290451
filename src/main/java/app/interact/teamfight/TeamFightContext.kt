package app.interact.teamfight

import androidx.lifecycle.MutableLiveData
import app.interact.model.FinishConfig

/**
 * The team fight's shared data for the room's panels: the finish config the widget fetches
 * (FetchConfigConsumer publishes it).
 */
class TeamFightContext {
    private val finishConfig = MutableLiveData<FinishConfig>()

    fun finishConfigData(): MutableLiveData<FinishConfig> = finishConfig
}
