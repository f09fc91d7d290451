package app.hotspot.model

import java.io.Serializable

/**
 * The "data" struct of the get-all-hot-spots answer (GetAllHotSpotResponse prints it as
 * `_hotSpotDataStruct`). No code reads its fields, so it carries none: Gson
 * fills an empty struct from the answer's "data" object.
 */
class ChallengeManager : Serializable
