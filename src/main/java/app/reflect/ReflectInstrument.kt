package app.reflect

/** The live SDK's reflection helper; GarviNiaSDKContext touches INSTANCE at init so it is loaded early. */
object ReflectInstrument
