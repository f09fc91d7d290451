package app.ktv.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bytedance.android.live.base.model.ImageModel;
import com.ss.android.common.util.NetworkUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import app.ktv.conflict.KtvFeatures;
import app.ktv.tuning.model.TuningEffectItem;
import app.splash.LiveRoomPath;
import app.splash.WithBackend;

/**
 * A chosen KTV tuning effect is fetched into its cache file (ktv_tunings/name/name_version_n.json)
 * and handed on by that path; the effect's file is any file that the backend stand-in serves.
 */
@RunWith(WithBackend.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class TuningEffectDownloadTest {
    @Test
    public void aChosenEffectIsDownloadedIntoItsCacheFile() throws Exception {
        String url = System.getProperty(NetworkUtils.BACKEND_PROPERTY) + "/effects/9105.zip";
        TuningEffectItem pop = new TuningEffectItem("pop", "Pop", new ImageModel(),
                new ImageModel("", Collections.singletonList(url)), 1);
        AtomicReference<String> ready = new AtomicReference<>();
        new KtvTuningEffectManager(false).downloadTuningEffect(pop, ready::set);

        String path = KtvFeatures.INSTANCE.getCachePath() + "/ktv_tunings/pop/pop_version_1.json";
        assertEquals(path, LiveRoomPath.waitFor(ready::get));
        assertTrue("effect file saved", new File(path).isFile());
    }
}
