package app.live.pk;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;

import app.live.interact.pkmatch.PkPrecisionMatchInviteFragment;
import app.live.message.SytaToBattlePrecisionMatchMessage;
import app.splash.WithBackend;

/**
 * The precision-match dialog hears the PK's precision-match pushes; a push that carries no match
 * data leaves the dialog as it was.
 */
@RunWith(WithBackend.class)
public class PkPrecisionMatchPushTest {
    @Test
    public void aPushWithoutMatchDataChangesNothing() {
        PkPrecisionMatchInviteFragment dialog = new PkPrecisionMatchInviteFragment();
        dialog.onMessage(new SytaToBattlePrecisionMatchMessage());
        assertTrue("no matchers", dialog.getMatchers().isEmpty());
    }
}
