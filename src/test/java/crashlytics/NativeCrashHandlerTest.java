/*
 * Robolectric tests of two crash-reporting helpers. NativeCrashHandler wraps a native component
 * that arrives later through a Firebase Deferred, and ProcessInfoHelper reads running processes
 * from the ActivityManager. LateComponent plays the Deferred: handlers wait in a list until arrive
 * supplies a provider, and any handler added after that runs at once. The first test calls the
 * handler before and after arrival. The second fills the shadow ActivityManager's process list and
 * checks which processes the helper reports.
 */
package crashlytics;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import report.CrashReport.Session.Event.App.ProcessDetails;
import report.SessionMetadata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NativeCrashHandlerTest {

    /** A component that arrives when the test says so, as Firebase's deferred components do. */
    private static final class LateComponent implements Deferred<NativeComponent> {
        /**
         * Handlers that subscribed before arrival; arrive runs them in the order they subscribed.
         */
        private final List<DeferredHandler<NativeComponent>> handlers = new ArrayList<>();
        private Provider<NativeComponent> provider;

        @Override
        public void whenAvailable(DeferredHandler<NativeComponent> handler) {
            // Once the component has arrived, a late subscriber is answered on the caller's thread
            // before whenAvailable returns.
            if (provider != null) {
                handler.handle(provider);
            } else {
                handlers.add(handler);
            }
        }

        void arrive(NativeComponent component) {
            // The provider is set before the loop, so a handler that subscribes again from inside
            // handle is answered at once instead of being added to the list being iterated.
            provider = () -> component;
            for (DeferredHandler<NativeComponent> handler : handlers) {
                handler.handle(provider);
            }
        }
    }

    @Test
    public void callsBeforeTheNativeComponentArrivesAreAnsweredOrDeferred() {
        LateComponent late = new LateComponent();
        NativeCrashHandler handler = new NativeCrashHandler(late);
        NativeComponent component = mock(NativeComponent.class);
        NativeFilesProvider files = mock(NativeFilesProvider.class);
        SessionMetadata metadata = new SessionMetadata();

        // With no component yet, the handler answers with defaults: not available, no crash data,
        // and a files provider whose directory and metadata are null.
        assertFalse(handler.isAvailable());
        assertFalse(handler.hasCrashData("s1"));
        NativeFilesProvider noFiles = handler.getSessionFiles("s1");
        assertNull(noFiles.getSessionFilesDir());
        assertNull(noFiles.getMetadata());
        // There is no component to pass this to yet. The verify after arrive shows the call was
        // held and replayed with the same four arguments.
        handler.openSession("s1", "gen", 42L, metadata);

        when(component.isAvailable()).thenReturn(true);
        when(component.hasCrashData("s1")).thenReturn(true);
        when(component.getSessionFiles("s1")).thenReturn(files);
        // arrive runs the handler's deferred callback synchronously, so the replay and the switch
        // to the real component are complete when it returns.
        late.arrive(component);

        verify(component).openSession("s1", "gen", 42L, metadata);
        assertTrue(handler.isAvailable());
        assertTrue(handler.hasCrashData("s1"));
        // After arrival the answers come straight from the mock, down to the very same files
        // object.
        assertSame(files, handler.getSessionFiles("s1"));
    }

    @Test
    public void processInfoKeepsTheAppsOwnProcesses() {
        Context context = RuntimeEnvironment.getApplication();
        int uid = context.getApplicationInfo().uid;
        String main = context.getApplicationInfo().processName;
        // Three entries: the app's main process with this pid, a second process under the same
        // uid, and a process of another uid (uid + 1) that must be left out.
        ActivityManager.RunningAppProcessInfo own = process(main, Process.myPid(), uid, 100);
        ActivityManager.RunningAppProcessInfo remote = process(main + ":remote", 4242, uid, 300);
        ActivityManager.RunningAppProcessInfo other = process("other.app", 99, uid + 1, 100);
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Arrays.asList(own, remote, other));

        // Only the two entries with the app's uid come back, in list order, so index 1 is the
        // remote process.
        List<?> processes = ProcessInfoHelper.INSTANCE.getSameUidProcesses(context);
        assertEquals(2, processes.size());
        ProcessDetails second = (ProcessDetails) processes.get(1);
        assertEquals(main + ":remote", second.getProcessName());
        assertFalse(second.isDefaultProcess());

        // The current process is found among the listed entries, so its importance of 100 comes
        // from the entry, and the main process name makes it the default one.
        ProcessDetails current = ProcessInfoHelper.INSTANCE.getCurrentProcess(context);
        assertEquals(main, current.getProcessName());
        assertEquals(100, current.getImportance());
        assertTrue(current.isDefaultProcess());

        // Not listed: built from the process itself, importance 0 and not the default one.
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Arrays.asList(remote));
        current = ProcessInfoHelper.INSTANCE.getCurrentProcess(context);
        assertEquals(Process.myPid(), current.getPid());
        assertEquals(0, current.getImportance());
        assertFalse(current.isDefaultProcess());
    }

    /**
     * Builds a process entry with no package list; uid and importance are public fields set after
     * construction.
     */
    private static ActivityManager.RunningAppProcessInfo process(String name, int pid, int uid, int importance) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(name, pid, null);
        info.uid = uid;
        info.importance = importance;
        return info;
    }
}
