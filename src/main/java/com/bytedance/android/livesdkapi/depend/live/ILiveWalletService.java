/*
 * Declares the wallet service contract: it hands out wallet, coin, change and charge fragments, a
 * recharge dialog, wallet marks and a withdrawal certification check.
 */
package com.bytedance.android.livesdkapi.depend.live;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;

import app.live.Marker;
import app.live.room.callback.RechargeParams;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

@Keep
public interface ILiveWalletService extends Marker {

    /**
     * Both arguments are plain ints, so orientation and the audio-room flag are passed as numbers
     * rather than as enums or booleans.
     */
    Fragment getFirstChargeRewardFragment(int orientation, int isAudioRoom);

    Map<String, String> getWalletMarks();

    Fragment getWalletFragment(Context context, Bundle data);

    Fragment getCoinFragment(Context context, Bundle data);

    Fragment getChangeFragment(Context context, Bundle data);

    Fragment getWalletChargeFragment(Context context, Bundle data);

    DialogFragment createRechargeDialogFragment(FragmentActivity fragmentActivity, RechargeParams rechargeParams, Bundle bundle);

    /**
     * The check result comes back once, as an RxJava Single holding a String-to-Boolean map.
     */
    Single<Map<String, Boolean>> verifyWithDrawCertification(Activity activity, String text, List<String> values);
}
