/*
 * Creates a DialogFragment for a given Context and argument Bundle.
 */
package app.recharge.api;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public interface FirstChargeDealService {

    DialogFragment create(final Context context, Bundle bundle);

}
