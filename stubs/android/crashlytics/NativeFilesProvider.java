package crashlytics;

import java.io.File;

import report.CrashReport;

/**
 * Stand-in for Firebase Crashlytics' native session files (firebase-crashlytics is not served here):
 * where the native component keeps what it recorded for one session.
 */
public interface NativeFilesProvider {

    File getNativeReportDir();

    File getNativeDataDir();

    File getSessionFilesDir();

    CrashReport.Metadata getMetadata();

    File getBinaryImagesFile();

    File getAppDir();

    File getSessionsDir();
}
