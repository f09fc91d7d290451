/*
 * Drives LiveRecyclableWidget through onCreate and onDestroy with a subclass that counts its hook
 * calls. An attached widget runs onInit and onBind on create, and onReleaseData plus onRecycle on
 * destroy, so the next create inits again. After markDetached, destroy skips the recycle and a
 * later create only rebinds. onRecycleRequest recycles at once only when the widget is not alive;
 * otherwise it waits for onDestroy.
 */
package com.bytedance.android.live.core.tetris.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The recycle rules of LiveRecyclableWidget across create and destroy. */
@RunWith(RobolectricTestRunner.class)
public class LiveRecyclableWidgetTest {

    /**
     * Counts each lifecycle hook so the tests can tell which ones a create, destroy or recycle
     * request reached.
     */
    static class CountingWidget extends LiveRecyclableWidget {
        int inits;
        int binds;
        int releases;
        int recycles;

        @Override
        public void onInit(Object[] args) {
            inits++;
        }

        @Override
        public void onBind(Object[] args) {
            binds++;
        }

        @Override
        public void onReleaseData() {
            releases++;
        }

        @Override
        public void onRecycle() {
            recycles++;
        }
    }

    @Test
    public void attachedWidgetRecyclesOnDestroyAndInitsAgainOnNextCreate() {
        CountingWidget widget = new CountingWidget();
        widget.onCreate();
        assertTrue(widget.isAlive());
        assertEquals(1, widget.inits);
        assertEquals(1, widget.binds);

        widget.onDestroy();
        assertFalse(widget.isAlive());
        assertEquals(1, widget.releases);
        assertEquals(1, widget.recycles);

        widget.onCreate();
        assertEquals(2, widget.inits);
        assertEquals(2, widget.binds);
    }

    @Test
    public void detachedWidgetKeepsItsInitAndOnlyRebinds() {
        CountingWidget widget = new CountingWidget();
        widget.onCreate();
        widget.markDetached();
        widget.onDestroy();
        assertEquals(0, widget.recycles);

        widget.onCreate();
        assertEquals(1, widget.inits);
        assertEquals(2, widget.binds);
    }

    @Test
    public void recycleRequestWhileAliveWaitsForDestroy() {
        CountingWidget widget = new CountingWidget();
        widget.onCreate();
        widget.markDetached();
        // markDetached comes first so that destroy by itself would not recycle; the one recycle
        // counted after destroy is therefore the deferred request.
        widget.onRecycleRequest();
        assertEquals(0, widget.recycles);

        widget.onDestroy();
        assertEquals(1, widget.recycles);

        // Once destroyed, a further request recycles at once.
        widget.onRecycleRequest();
        assertEquals(2, widget.recycles);
    }
}
