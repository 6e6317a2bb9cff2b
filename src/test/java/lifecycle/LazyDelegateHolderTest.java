/*
 * A Robolectric test of LazyDelegateHolder's queueing. Lifecycle calls made while no delegate
 * exists are kept and replayed in call order once the delegate is handed in through the Dispatcher
 * passed to dispatch. Holder captures that Dispatcher and counts dispatches, and Recorder logs
 * what reaches the delegate.
 */
package lifecycle;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class LazyDelegateHolderTest {

    private static final class Holder extends LazyDelegateHolder {
        /**
         * The Dispatcher from the latest dispatch. The test calls onDelegateCreated on it to
         * deliver the delegate.
         */
        Dispatcher listener;
        int dispatches;

        /**
         * Creates nothing, so every queued call keeps waiting until the test answers through
         * listener.
         */
        @Override
        protected void dispatch(Dispatcher listener) {
            this.listener = listener;
            dispatches++;
        }
    }

    private static final class Recorder implements LifecycleDelegate {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onStart() {
            calls.add("onStart");
        }

        @Override
        public void onDestroy() {
            calls.add("onDestroy");
        }

        @Override
        public void onSaveState(Bundle bundle) {
            // Logs the bundle's "k" value so the test can tell which saved state reached which
            // call.
            calls.add("onSaveState " + bundle.getString("k"));
        }
    }

    @Test
    public void callsQueuedBeforeTheDelegateRunOnceItArrivesInOrder() {
        Holder holder = new Holder();
        Bundle first = new Bundle();
        first.putString("k", "first");
        Bundle second = new Bundle();
        second.putString("k", "second");

        // Each of these three calls finds no delegate and asks for one, which makes dispatches 3.
        holder.onCreate(first);
        holder.onStart();
        holder.onCreate(second);
        assertNull(holder.getDelegate());
        assertEquals(3, holder.dispatches);

        Recorder delegate = new Recorder();
        // On delivery the queued calls run in their original order, and each onCreate reaches the
        // delegate as onSaveState with its own bundle.
        holder.listener.onDelegateCreated(delegate);
        assertSame(delegate, holder.getDelegate());
        assertEquals(List.of("onSaveState first", "onStart", "onSaveState second"), delegate.calls);

        // Once the delegate exists, calls run at once and nothing more is asked for.
        holder.onStart();
        assertEquals("onStart", delegate.calls.get(3));
        assertEquals(3, holder.dispatches);
    }
}
