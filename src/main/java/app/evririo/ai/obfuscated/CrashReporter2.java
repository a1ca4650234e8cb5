/*
 * Writes a launch crash report. Under a crash directory named by type it registers the directory
 * name, creates and natively locks a lock file, builds a CrashTask, passes it to the LAUNCH
 * handler from LuminanceBinarizer and adds timing fields to the report that handler returns. The
 * whole method runs under the instance's monitor, so two reports from the same reporter never
 * interleave.
 */
package app.evririo.ai.obfuscated;

import com.apm.lite.nativecrash.NativeImpl;

public final class CrashReporter2 {

    public final android.content.Context mContext;

    public CrashReporter2(android.content.Context context) {
        this.mContext = context;
    }

    public void reportCrash(long launchTime, java.lang.Thread crashThread, java.lang.Throwable crashThrowable, java.lang.String type, java.lang.String pathPrefix, boolean isIsolatedProcess) {
        synchronized (this) {
            // The directory is named by the type argument, so reports of the same type share one
            // directory and one lock file.
            java.io.File crashDir = new java.io.File(StoragePaths.getCrashRoot(this.mContext), type);
            CrashRegistry.getInstance().entries.put(crashDir.getName(), new java.lang.Object());
            crashDir.mkdirs();
            java.io.File lockFile = new java.io.File(crashDir, "lock");
            // A failure to create or lock the file is only logged, and the report still goes
            // ahead.
            try {
                lockFile.createNewFile();
                NativeImpl.doLock(lockFile.getAbsolutePath());
            } catch (java.lang.Throwable th) {
                CrashReporter.logError();
            }
            boolean z = StackTraceFormatter.isValid(crashThrowable);
            LuminanceBinarizer inst = LuminanceBinarizer.getInstance();
            com.apm.lite.CrashType ct = com.apm.lite.CrashType.LAUNCH;
            CrashTask task = new CrashTask(this, crashThrowable, z, launchTime, pathPrefix, isIsolatedProcess, crashThread, type, crashDir, 0);
            JsonReport formatInfo = null;
            if (ct != null) {
                CrashHandler crashHandler = inst.getHandler(ct);
                if (crashHandler != null) {
                    formatInfo = crashHandler.handle(null, task, true);
                }
            }
            // Milliseconds since launchTime; a crash 2500 ms after launch appends "2500" and then
            // puts "2" as crash_cost, integer division dropping the remainder.
            long currentTimeMillis = java.lang.System.currentTimeMillis() - launchTime;
            // Any Throwable while adding these fields, including when no report came back, is
            // logged instead of being thrown.
            try {
                formatInfo.put("crash_type", "normal");
                formatInfo.append("crash_cost", String.valueOf(currentTimeMillis));
                formatInfo.put("crash_cost", String.valueOf(currentTimeMillis / 1000));
            } catch (java.lang.Throwable th2) {
                CrashReporter.logError();
            }
            com.apm.lite.Npth.isStopUpload();
        }
    }
}
