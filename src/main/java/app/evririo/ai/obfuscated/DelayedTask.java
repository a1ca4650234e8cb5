/*
 * A Runnable whose action is chosen by the kind fixed at construction. Kind 0 passes the push
 * service and stored timestamp to DisconnectStats.onReconnection. Any other kind casts the target
 * and calls b() and then a(timestamp) on it.
 */
package app.evririo.ai.obfuscated;

import com.xiaomi.push.service.XMPushService;

public final class DelayedTask implements Runnable {
    public final int kind;
    public final Object target;
    public final long timestamp;

    public DelayedTask(int i, long j, Object obj) {
        this.kind = i;
        this.target = obj;
        this.timestamp = j;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                try {
                    DisconnectStats.onReconnection((XMPushService) this.target, this.timestamp);
                    return;
                } catch (Exception e) {
                    Logger.logMessage("DisconnectStatsSP onReconnection exception: " + e.getMessage());
                    return;
                }
            default:
                com.tencent.bugly.proguard.r rVar = (com.tencent.bugly.proguard.r) this.target;
                rVar.b();
                rVar.a(this.timestamp);
                return;
        }
    }
}
