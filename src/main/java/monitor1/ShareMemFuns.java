package monitor1;

/**
 * The host's shutdown, suspend and close on the Windows platforms (and shutdown on Mac OS X).
 */
class ShareMemFuns {

    /** Saves the settings when saveflag is 1, then ends the data server. */
    void SaveAndQuit(int saveflag) {
        if (saveflag == 1)
            new util().mWriteCFG(Monitor1.osName);
        try {
            Monitor1.myServerObject.RMIServerExit(Monitor1.osName);
        } catch (Exception e) {
        }
    }

    /** Windows: shuts down now, closing the programs by force when force is 1. */
    void ShutdownOS(String command, int force) {
        new util().mRunShutdownFile(Monitor1.osName, command + " -s -t 0" + (force == 1 ? " -f" : ""),
                                    300000L);
    }

    /** Mac OS X */
    void ShutdownOS() {
        new util().mRunShutdownFile(Monitor1.osName, "shutdown -h now", 300000L);
    }

    void SuspendOS() {
        new util().mRunShutdownFile(Monitor1.osName, "rundll32.exe powrprof.dll,SetSuspendState 0,1,0",
                                    300000L);
    }
}
