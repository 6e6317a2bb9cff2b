package report;

/**
 * Stand-in for Firebase Crashlytics' crash report model (firebase-crashlytics is not served here):
 * only the parts that the crashlytics copies use.
 */
public final class CrashReport {

    private CrashReport() {
    }

    /**
     * What the native component recorded about the app's exit.
     */
    public static final class Metadata {
    }

    public static final class Session {

        private Session() {
        }

        public static final class Event {

            private Event() {
            }

            public static final class App {

                private App() {
                }

                /**
                 * One process of the app: its name, pid, importance and whether it is the default one.
                 */
                public static final class ProcessDetails {
                    private final String processName;
                    private final int pid;
                    private final int importance;
                    private final boolean defaultProcess;

                    private ProcessDetails(Builder builder) {
                        this.processName = builder.processName;
                        this.pid = builder.pid;
                        this.importance = builder.importance;
                        this.defaultProcess = builder.defaultProcess;
                    }

                    public static Builder builder() {
                        return new Builder();
                    }

                    public String getProcessName() {
                        return processName;
                    }

                    public int getPid() {
                        return pid;
                    }

                    public int getImportance() {
                        return importance;
                    }

                    public boolean isDefaultProcess() {
                        return defaultProcess;
                    }

                    public static final class Builder {
                        private String processName;
                        private int pid;
                        private int importance;
                        private boolean defaultProcess;

                        public Builder setProcessName(String processName) {
                            this.processName = processName;
                            return this;
                        }

                        public Builder setPid(int pid) {
                            this.pid = pid;
                            return this;
                        }

                        public Builder setImportance(int importance) {
                            this.importance = importance;
                            return this;
                        }

                        public Builder setDefaultProcess(boolean defaultProcess) {
                            this.defaultProcess = defaultProcess;
                            return this;
                        }

                        /**
                         * Builds with fields left unset (null, 0, false); Crashlytics' AutoValue
                         * builder throws IllegalStateException when a property is missing.
                         */
                        public ProcessDetails build() {
                            return new ProcessDetails(this);
                        }
                    }
                }
            }
        }
    }
}
