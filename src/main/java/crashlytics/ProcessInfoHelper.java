package crashlytics;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import report.CrashReport.Session.Event.App.ProcessDetails;

/** Helper for creating process details objects for the current process. */
public final class ProcessInfoHelper {
  /**
   * Stateless single instance.
   */
  public static final ProcessInfoHelper INSTANCE = new ProcessInfoHelper();

  private ProcessInfoHelper() {}

  /**
   * Creates a process details object with the given process details, marked as not being the
   * default process.
   *
   * @param processName the name of the process.
   * @param processId the PID of the process.
   * @param importance the importance of the process.
   * @return A process details object with the given details.
   */
  public final ProcessDetails createProcessInfo(
      String processName,
      int processId,
      int importance) {
    return buildProcessInfo(processName, processId, importance, false);
  }

  /**
   * Returns a process details object with the given process details.
   *
   * @param processName the name of the process.
   * @param processId the PID of the process.
   * @param importance the importance of the process.
   * @param isDefaultProcess whether this is the app's default process.
   * @return A process details object with the given details.
   */
  public final ProcessDetails buildProcessInfo(
      String processName,
      int processId,
      int importance,
      boolean isDefaultProcess) {
    return ProcessDetails.builder()
        .setProcessName(processName)
        .setPid(processId)
        .setImportance(importance)
        .setDefaultProcess(isDefaultProcess)
        .build();
  }

  /**
   * Returns the process name for the current process, or an empty string where it is not
   * available.
   */
  private final String getProcessName() {
    // Process.myProcessName needs API 33 and Application.getProcessName needs API 28. Below API 28
    // no name is available, so an empty string is returned.
    if (Build.VERSION.SDK_INT >= 33) {
      return Process.myProcessName();
    } else if (Build.VERSION.SDK_INT >= 28) {
      String processName = Application.getProcessName();
      return processName != null ? processName : "";
    } else {
      return "";
    }
  }

  /**
   * Gets a list of process details for the running processes that share the app's uid.
   */
  public final List getSameUidProcesses(Context context) {
    // Only processes with this uid are kept. A process counts as default when its name equals the
    // application's configured process name.
    final int uid = context.getApplicationInfo().uid;
    final String processName = context.getApplicationInfo().processName;

    Object systemService = context.getSystemService(Context.ACTIVITY_SERVICE);
    // A missing or unexpected service leads to an empty list rather than an exception.
    ActivityManager activityManager =
        systemService instanceof ActivityManager ? (ActivityManager) systemService : null;

    final List<ActivityManager.RunningAppProcessInfo> processList =
        activityManager != null ? activityManager.getRunningAppProcesses() : null;

    // A null process list is treated as empty, and null entries are dropped.
    Iterable runningProcesses = CollectionsKt.filterNotNull(
        processList == null ? CollectionsKt.emptyList() : processList);

    ArrayList sameUidProcesses = new ArrayList();
    for (Object o : runningProcesses) {
      if (((ActivityManager.RunningAppProcessInfo) o).uid == uid) {
        sameUidProcesses.add(o);
      }
    }

    ArrayList result =
        new ArrayList(CollectionsKt.collectionSizeOrDefault(sameUidProcesses, 10));
    for (Object o : sameUidProcesses) {
      ActivityManager.RunningAppProcessInfo processInfo = (ActivityManager.RunningAppProcessInfo) o;
      result.add(ProcessDetails.builder()
          .setProcessName(processInfo.processName)
          .setPid(processInfo.pid)
          .setImportance(processInfo.importance)
          .setDefaultProcess(Objects.equals(processInfo.processName, processName))
          .build());
    }
    return result;
  }

  /**
   * Gets a process details object for the current process.
   *
   * @param context the context of the current process.
   * @return A process details object for the current process.
   */
  public final ProcessDetails getCurrentProcess(Context context) {
    // A list entry is preferred because it carries the reported importance and the default flag.
    final int pid = Process.myPid();
    for (Object o : getSameUidProcesses(context)) {
      ProcessDetails processDetails = (ProcessDetails) o;
      if (processDetails.getPid() == pid) {
        return processDetails;
      }
    }
    // Fallback when the pid is not listed: importance 0, not default, and an empty name below API
    // 28.
    return buildProcessInfo(getProcessName(), pid, 0, false);
  }
}
