/*
 * Supplies the default voice templates for a settings value. Each template is built from a vertex,
 * a slot and another vertex. Normal and monkey defaults share one builder, so both hold the same
 * three templates.
 */
package app.voice.interact.intent

import com.ss.android.ugc.aweme.voice.interact.model.Slot
import com.ss.android.ugc.aweme.voice.interact.model.TemplateModel
import com.ss.android.ugc.aweme.voice.interact.model.VertexModel
import app.settings.provider.DefaultValueProvider

class VoiceTemplateProvider : DefaultValueProvider<ArrayList<TemplateModel>>() {

    /**
     * A fresh list is built per call, so callers never share one instance. The second template's
     * last vertex, theater_history, is the first vertex of the third.
     */
    fun buildTemplates() = arrayListOf<TemplateModel>(
        TemplateModel(
            VertexModel(
                "switch_tab"
            ),
            Slot(
                "tab",
                "live"
            ),
            VertexModel(
                "live_following"
            )
        ),
        TemplateModel(
            VertexModel(
                "switch_tab"
            ),
            Slot(
                "tab",
                "theater"
            ),
            VertexModel(
                "theater_history"
            )
        ),
        TemplateModel(
            VertexModel(
                "theater_history"
            ),
            Slot(
                "check",
                "negative"
            ),
            VertexModel(
                "theater_recommend"
            )
        )
    )

    /**
     * Returns the same content as the monkey default below.
     */
    override fun provideDefaultValue(): ArrayList<TemplateModel> {
        return buildTemplates()
    }

    override fun provideDefaultValueForMonkey(): ArrayList<TemplateModel> {
        return buildTemplates()
    }
}
