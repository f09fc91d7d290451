/*
 * MLModelConfig built from a PredictorConfig that the constructor ignores; no fields or overrides
 * are declared.
 */
package net.dorvafen;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ml.MLModelConfig;

import net.lorlenor.PredictorConfig;

public class ModelConfig implements MLModelConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ModelConfig(PredictorConfig predictorConfig) {
    }
}
