package app.live.sdk.commerce.service;

import android.app.Dialog;
import android.content.Context;

import com.bytedance.android.livehostapi.foundation.IHostApp;

import app.core.ServiceLocator;
import app.live.challenge.Listener;
import app.live.sdk.commerce.challenge.select.model.ChallengeSelectConfig;

/**
 * Holds the commerce service the live room uses for the anchor's hashtag (challenge) picker.
 */
public class CommerceServiceHolder {
    private static final CommerceService SERVICE = new CommerceService();

    public static CommerceService getService() {
        return SERVICE;
    }

    public static class CommerceService {
        /**
         * Opens the host's hashtag picker with the config's selected challenge; the picker reports
         * the choice through the listener. Returns the picker dialog.
         */
        public Dialog selectHashTag(Context context, ChallengeSelectConfig config, Listener listener) {
            return ServiceLocator.getService(IHostApp.class).selectHashTag(context, config.selectedChallenge, listener);
        }
    }
}
