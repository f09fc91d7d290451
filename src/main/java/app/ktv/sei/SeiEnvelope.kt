/*
 * Pairs a SEI string (seiWithoutKey) with its SeiModel and a timestamp.
 */
package app.ktv.sei

class SeiEnvelope(
    val seiWithoutKey: String,
    val ktvSeiModel: SeiModel,
    val timestamp: Long,
)
