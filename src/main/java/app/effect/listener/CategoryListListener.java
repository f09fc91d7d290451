package app.effect.listener;

import com.ss.android.ugc.effectmanager.effect.model.CategoryPageModel;

import app.net.generic.EffectError;

/** The answer to a category list request of a panel: its page of effects, or the error. */
public interface CategoryListListener {
    void onSuccess(CategoryPageModel page);

    void onError(EffectError error);
}
