/*
 * Bridges the effect platform's channel results to the older effect manager model. Convert wraps
 * an EffectChannelListener in a ResultCallback, where success goes through toOld and failure
 * through toError. ToOld copies the panel, the version and the all-category effects, plus each
 * category's id, name, key and effects, into newly built old-model objects.
 */
package app.effect.callback.converter;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.ugc.effectplatform.model.EffectCategoryResponse;
import com.ss.ugc.effectplatform.model.EffectChannelResponse;

import java.util.ArrayList;
import java.util.List;

import app.effect.exception.TaskException;
import app.effect.listener.EffectChannelListener;
import app.effect.queue.ResultCallback;
import app.net.generic.EffectError;

/**
 * Turns the listeners of the requester's callers into the task callbacks of the channel: a
 * channel response of the platform is handed on in the older model that the listeners take.
 */
public class ResultConverter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static ResultCallback<EffectChannelResponse> convert(EffectChannelListener listener) {
        // A null listener gives a null callback, so callers must allow for having no callback.
        if (listener == null) {
            return null;
        }
        return new ResultCallback<EffectChannelResponse>() {
            @Override
            public void onSuccess(EffectChannelResponse response) {
                listener.onSuccess(toOld(response));
            }

            @Override
            public void onError(EffectChannelResponse response, TaskException exception) {
                // Routes onError into onFailure, so the listener hears a failure under either name
                // through one path.
                onFailure(response, exception);
            }

            @Override
            public void onFailure(EffectChannelResponse response, TaskException exception) {
                listener.onError(toError(exception));
            }
        };
    }

    /** The task's failure as the listeners' error: its code, message and cause. */
    public static EffectError toError(TaskException exception) {
        // A null exception still reaches the listener, as the generic exception code with no
        // message or cause.
        if (exception == null) {
            return new EffectError(EffectError.CODE_EXCEPTION);
        }
        return new EffectError(exception.getErrorCode(), exception.getMessage(), exception);
    }

    public static com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse toOld(EffectChannelResponse response) {
        // Null in, null out: the listener's onSuccess then receives null.
        if (response == null) {
            return null;
        }
        com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse old =
                new com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse();
        old.setPanel(response.getPanel());
        old.setVersion(response.getVersion());
        // toOldEffects turns a null list into an empty one, so the old response never holds a null
        // effects list.
        old.setAllCategoryEffects(toOldEffects(response.getAll_category_effects()));
        // The category list is always set on the old response, empty when the platform gave no
        // categories.
        List<com.ss.android.ugc.effectmanager.effect.model.EffectCategoryResponse> categories = new ArrayList<>();
        if (response.getCategory_responses() != null) {
            for (EffectCategoryResponse category : response.getCategory_responses()) {
                com.ss.android.ugc.effectmanager.effect.model.EffectCategoryResponse oldCategory =
                        new com.ss.android.ugc.effectmanager.effect.model.EffectCategoryResponse();
                oldCategory.setId(category.getId());
                oldCategory.setName(category.getName());
                oldCategory.setKey(category.getKey());
                oldCategory.setTotalEffects(toOldEffects(category.getTotal_effects()));
                categories.add(oldCategory);
            }
        }
        old.setCategoryResponseList(categories);
        return old;
    }

    private static List<com.ss.android.ugc.effectmanager.effect.model.Effect> toOldEffects(
            List<com.ss.ugc.effectplatform.model.Effect> effects) {
        List<com.ss.android.ugc.effectmanager.effect.model.Effect> result = new ArrayList<>();
        if (effects != null) {
            for (com.ss.ugc.effectplatform.model.Effect effect : effects) {
                // An effect that already is an old-model Effect is passed through as it is; any
                // other effect is wrapped by the old Effect's constructor that takes a platform
                // effect.
                result.add(effect instanceof com.ss.android.ugc.effectmanager.effect.model.Effect
                        ? (com.ss.android.ugc.effectmanager.effect.model.Effect) effect
                        : new com.ss.android.ugc.effectmanager.effect.model.Effect(effect));
            }
        }
        return result;
    }
}
