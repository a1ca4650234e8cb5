/*
 * Push job that sends a ping only when the service's c_4() check passes. A ping not started by the
 * user may first run PeriodicReporter.report, throttled through the shared lastReportTime. Every
 * ping then calls f on the object returned by XMPushService.a_5. An fj exception is logged and
 * handed to the service's a with code 10.
 */
package app.evririo.ai.obfuscated;

import android.os.SystemClock;

import com.xiaomi.push.service.XMPushService;

public final class PingJob extends PushJob {
    public final boolean fromUser;
    public final XMPushService service;

    public PingJob(XMPushService xMPushService, boolean z) {
        super(4);
        this.service = xMPushService;
        this.fromUser = z;
    }

    @Override // app.evririo.ai.obfuscated.PushJob
    public final String getDescription() {
        return "send ping..";
    }

    @Override // app.evririo.ai.obfuscated.PushJob
    public final void execute() {
        XMPushService xMPushService = this.service;
        if (xMPushService.c_4()) {
            boolean z = this.fromUser;
            try {
                // report at most once every two hours
                if (!z && (PeriodicReporter.lastReportTime == 0 || SystemClock.elapsedRealtime() - PeriodicReporter.lastReportTime > 7200000)) {
                    // The time is stored before reporting, so a report that throws is not retried
                    // until two hours have passed; a lastReportTime of 0 means no report has run
                    // yet.
                    PeriodicReporter.lastReportTime = SystemClock.elapsedRealtime();
                    PeriodicReporter.report(PeriodicReporter.reportTarget);
                }
                XMPushService.a_5(xMPushService).f(z);
            } catch (com.xiaomi.push.fj e) {
                Logger.logThrowable(e);
                xMPushService.a(10, e);
            }
        }
    }
}
