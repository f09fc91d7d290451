package app.live.scene;

/**
 * The room scene's hooks for a picked picture (the voice room's own background): the picker tells
 * its UploadListener what was chosen.
 */
public interface SceneHost {

    /** Told by ImagePickerPresenter when a picture was picked or the pick was cancelled. */
    interface UploadListener {
        void onCancel();

        void onImageSelected(String imagePath, String taskId);
    }
}
