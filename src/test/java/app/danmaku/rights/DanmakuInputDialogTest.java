package app.danmaku.rights;

import static org.junit.Assert.assertEquals;

import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.send.view.StablePrefixGradientEditText;
import com.bytedance.ies.sdk.widgets.DataCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The danmaku input: text over the 20-character limit is cut, and the cut text is what is kept; a
 * new character name replaces the old one at the start of the text.
 */
@RunWith(RobolectricTestRunner.class)
public class DanmakuInputDialogTest {

    @Test
    public void textOverTheLimitIsKeptCut() {
        DanmakuInputDialog dialog = new DanmakuInputDialog();
        dialog.dataCenter = DataCenter.create();
        StablePrefixGradientEditText input = new StablePrefixGradientEditText(RuntimeEnvironment.getApplication(), null);
        dialog.inputEditText = input;
        input.addTextChangedListener(dialog.getTextWatcher());

        input.setText("abcdefghijklmnopqrstuvwxy");

        assertEquals("abcdefghijklmnopqrst", input.getText().toString());
        assertEquals("abcdefghijklmnopqrst", dialog.dataCenter.get("danmuInput", (String) null));
    }

    @Test
    public void aNewCharacterNameReplacesTheOldOneAsWritten() {
        StablePrefixGradientEditText input = new StablePrefixGradientEditText(RuntimeEnvironment.getApplication(), null);

        input.setFixText("Ann (host)");
        input.setFixText("Bob");

        assertEquals("Bob", input.getText().toString());
    }
}
