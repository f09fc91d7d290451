package app.anim;

import app.keyframes.model.KFImage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a keyframes image (a JSON document) from a stream into a KFImage: its "weights" array,
 * empty when the document has none.
 */
public final class KFImageParser {

    private KFImageParser() {
    }

    public static KFImage parse(InputStream stream) throws IOException, JSONException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = stream.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        JSONObject json = new JSONObject(out.toString("UTF-8"));
        JSONArray array = json.optJSONArray("weights");
        float[] weights = new float[array == null ? 0 : array.length()];
        for (int i = 0; i < weights.length; i++) {
            weights[i] = (float) array.getDouble(i);
        }
        return new KFImage(weights);
    }
}
