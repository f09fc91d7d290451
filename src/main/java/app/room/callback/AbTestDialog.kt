package app.room.callback

import androidx.fragment.app.DialogFragment

/**
 * The live room's AB-test dialog. The live SDK's crash tags note whether one is shown on the
 * current activity (GarviNiaSDKContext looks for it among the activity's fragments).
 */
open class AbTestDialog : DialogFragment()
