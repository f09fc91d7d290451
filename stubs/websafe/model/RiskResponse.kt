// Stand-in for the web-safety SDK's risk answer (websafe.model.RiskResponse): whether the page
// checked is risky, and the banner text to warn the user with.
package websafe.model

class RiskResponse(
    @JvmField val hasRisk: Boolean,
    @JvmField val bannerText: String?
)
