/*
 * Stands in for the native crash component until it loads, and forwards to it once the Deferred
 * provider delivers it. The constructor subscribes so the delivered component is stored in
 * nativeComponentRef. getSessionFiles, isAvailable and hasCrashData read that reference. While it
 * is empty they fall back to a provider of nulls or to false. openSession instead registers its
 * own whenAvailable callback, so a session open is held until the component exists, not dropped.
 */
package crashlytics;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import report.CrashReport;
import report.SessionMetadata;

/**
 * This class is used to receive calls that are pertinent to the native-capture feature of
 * Crashlytics.
 *
 */
public final class NativeCrashHandler implements NativeComponent {

  /**
   * Handed out by getSessionFiles before the component arrives; every getter returns null, so
   * callers get null files and metadata.
   */
  private static final NativeFilesProvider NO_OP_FILES_PROVIDER = new NoOpFilesProvider();

  /**
   * Set from the provider callback and read by the other methods without locking.
   */
  private final AtomicReference<NativeComponent> nativeComponentRef = new AtomicReference<>(null);

  private final Deferred nativeComponentProvider;

  public NativeCrashHandler(Deferred nativeComponentProvider) {
    this.nativeComponentProvider = nativeComponentProvider;
    nativeComponentProvider.whenAvailable(this::onNativeComponentAvailable);
  }

  private void onNativeComponentAvailable(Provider p) {
    Logger.getLogger().debug("Crashlytics native component now available.");
    this.nativeComponentRef.set((NativeComponent) p.get());
  }

  private static void openSessionNow(
      final String sessionId, final String relativeTime, final long startedAtSeconds,
      final SessionMetadata sessionMetadata, final Provider nativeComponentProvider) {
    // Uses the provider given to the callback, not nativeComponentRef, so it does not depend on
    // onNativeComponentAvailable having run first.
    final NativeComponent nativeComponent = (NativeComponent) nativeComponentProvider.get();
    nativeComponent.openSession(sessionId, relativeTime, startedAtSeconds, sessionMetadata);
  }

  @Override
  public NativeFilesProvider getSessionFiles(final String sessionId) {
    final NativeComponent nativeComponent = nativeComponentRef.get();
    return nativeComponent == null ? NO_OP_FILES_PROVIDER : nativeComponent.getSessionFiles(sessionId);
  }

  @Override
  public void openSession(String sessionId, String relativeTime, long startedAtSeconds,
      SessionMetadata sessionMetadata) {
    Logger.getLogger().verbose("Deferring native open session: " + sessionId);
    nativeComponentProvider.whenAvailable(
        p -> openSessionNow(sessionId, relativeTime, startedAtSeconds, sessionMetadata, p));
  }

  @Override
  public boolean isAvailable() {
    final NativeComponent nativeComponent = nativeComponentRef.get();
    return nativeComponent != null && nativeComponent.isAvailable();
  }

  @Override
  public boolean hasCrashData(String sessionId) {
    final NativeComponent nativeComponent = nativeComponentRef.get();
    return nativeComponent != null && nativeComponent.hasCrashData(sessionId);
  }

  private static final class NoOpFilesProvider implements NativeFilesProvider {

    @Override
    public File getNativeReportDir() {
      return null;
    }

    @Override
    public File getNativeDataDir() {
      return null;
    }

    @Override
    public File getSessionFilesDir() {
      return null;
    }

    @Override
    public CrashReport.Metadata getMetadata() {
      return null;
    }

    @Override
    public File getBinaryImagesFile() {
      return null;
    }

    @Override
    public File getAppDir() {
      return null;
    }

    @Override
    public File getSessionsDir() {
      return null;
    }
  }
}
