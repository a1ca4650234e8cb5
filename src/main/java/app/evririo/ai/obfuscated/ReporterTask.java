/*
 * A Runnable with two behaviours for a reporter. Kind 0 calls r.a with false and passes any
 * throwable to al.a. Any other kind waits until the time r.b gives, then calls reporter.a(3,
 * false) followed by reporter.a().
 */
package app.evririo.ai.obfuscated;

import com.tencent.bugly.proguard.ak;
import com.tencent.bugly.proguard.al;
import com.tencent.bugly.proguard.r;

public final class ReporterTask implements Runnable {
    public final int kind;
    public final r reporter;

    public ReporterTask(r rVar, int i) {
        this.kind = i;
        this.reporter = rVar;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                try {
                    r.a(this.reporter, false);
                } catch (Throwable th) {
                    al.a(th);
                }
                return;
            default:
                long currentTimeMillis = System.currentTimeMillis();
                r reporter = this.reporter;
                if (currentTimeMillis < r.b(reporter)) {
                    // Reschedules itself as kind 1 with the remaining wait plus 5000 ms. If r.b is
                    // 10 s ahead, the delay is 15000 ms, and it repeats until the time is reached.
                    ak.a().a(new ReporterTask(reporter, 1), (r.b(reporter) - currentTimeMillis) + 5000L);
                } else {
                    reporter.a(3, false);
                    reporter.a();
                }
                return;
        }
    }
}
