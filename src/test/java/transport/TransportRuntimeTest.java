/*
 * Checks the TransportRuntime singleton and the transports its runtime builds. The first test
 * clears the static INSTANCE to show that getInstance refuses to work before initialize and that a
 * second initialize keeps the first component. The second test builds a transport from an
 * ExtendedEventContext, which carries extras and yields every encoding, and one from a plain
 * lambda, which yields only proto; both target the cct backend.
 */
package transport;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import app.callbacks.EventContext;
import encoding.Encoding;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TransportRuntimeTest {

    @Test
    public void getInstanceNeedsInitializeAndThenKeepsOneRuntime() {
        // Static state can outlive an earlier test, so INSTANCE is cleared for the not-initialized
        // check.
        TransportRuntime.INSTANCE = null;
        assertThrows(IllegalStateException.class, TransportRuntime::getInstance);

        Context context = RuntimeEnvironment.getApplication();
        TransportRuntime.initialize(context);
        TransportRuntimeComponent component = TransportRuntime.INSTANCE;
        // A repeated initialize must leave the stored component as it was; assertSame below
        // compares identity, not equality.
        TransportRuntime.initialize(context);

        assertSame(component, TransportRuntime.INSTANCE);
        assertSame(TransportRuntime.getInstance(), TransportRuntime.getInstance());
    }

    @Test
    public void newTransportPicksEncodingsByContextKind() {
        TransportRuntime.initialize(RuntimeEnvironment.getApplication());
        TransportRuntime runtime = TransportRuntime.getInstance();
        byte[] extras = {1, 2};

        TransportImpl extended = runtime.newTransport((ExtendedEventContext) () -> extras);
        assertEquals(EventContext.ALL_ENCODINGS, extended.encodings);
        assertEquals("cct", extended.transportContext.backendName);
        assertArrayEquals(extras, extended.transportContext.extras);
        assertSame(runtime, extended.runtime);

        TransportImpl plain = runtime.newTransport(() -> null);
        assertEquals(Collections.singleton(new Encoding("proto")), plain.encodings);
        assertEquals("cct", plain.transportContext.backendName);
    }
}
