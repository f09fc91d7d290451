/*
 * View callback that receives the loaded image and video URL lists, or an error.
 */
package app.profile.presenter;

import java.util.List;

import app.log2.BaseView;

public interface AwemeListListener extends BaseView {

    void onListsLoaded(List<String> imageUrls, List<String> videoUrls);

    void onListError(Exception ex);
}
