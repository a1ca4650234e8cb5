/*
 * Wraps an Intent as a job passed the code 15 and later hands the service, the intent and
 * startTime to a static XMPushService method.
 */
package app.evririo.ai.obfuscated;

import android.content.Intent;

import com.xiaomi.push.service.XMPushService;

public final class IntentTask extends Job2 {

    public final XMPushService service;
    public final Intent intent;

    /**
     * Not set by the constructor, so it stays 0 unless a caller assigns it before execute.
     */
    public long startTime;

    public IntentTask(XMPushService service, Intent intent) {
        super(15);
        this.service = service;
        this.intent = intent;
    }

    @Override
    public final String description() {
        return "Handle intent action = " + intent.getAction();
    }

    @Override
    public final void execute() {
        XMPushService.a(this.service, this.intent, this.startTime);
    }
}
