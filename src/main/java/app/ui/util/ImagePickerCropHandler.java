/*
 * Receives crop results for the image picker presenter. A saved crop whose file exists is passed
 * back to the presenter together with the entry removed from pickedFiles at currentIndex, while a
 * mode change or a crop error closes the crop view and logs.
 */
package app.ui.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.live.covercrop.CropCallback;
import app.logging.LogUtils;

import java.io.File;

public class ImagePickerCropHandler implements CropCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ImagePickerPresenter pickerRef;

    public ImagePickerCropHandler(ImagePickerPresenter imagePickerPresenter) {
        this.pickerRef = imagePickerPresenter;
    }

    @Override
    public void onSaved(File file) {
        if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 85698).isSupported) {
            return;
        }
        // If the saved file does not exist, nothing is passed to the presenter and nothing is
        // logged.
        if (file.exists()) {
            // remove takes the entry out of pickedFiles, so currentIndex must still point at a
            // valid entry when the crop is saved.
            ImagePickerPresenter.onCropPicked(this.pickerRef, file.getAbsolutePath(), this.pickerRef.pickedFiles.remove(this.pickerRef.currentIndex));
            LogUtils.info("ImagePicker", "startCropImageFragment: onPicked");
        }
    }

    @Override
    public void onModeChanged(boolean z) {
        if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 85697).isSupported) {
            return;
        }
        ImagePickerPresenter.closeCropView(this.pickerRef);
        LogUtils.info("ImagePicker", "startCropImageFragment: onPickCanceled");
    }

    @Override
    public void onError(Throwable th) {
        if (PatchProxy.proxy(new Object[]{th}, this, changeQuickRedirect, false, 85699).isSupported) {
            return;
        }
        ImagePickerPresenter.closeCropView(this.pickerRef);
        LogUtils.errorWithThrowable("ImagePicker", "onCropError: ", th);
    }
}
