// Replaces the model component's inference config (com.ss.android.ml.InferenceConfig); the app
// uses only its file-downloader type, which it implements without methods.
package com.ss.android.ml;

public class InferenceConfig {
    public interface IFileDownloader {
    }
}
