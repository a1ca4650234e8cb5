/*
 * Measures how long an activity stays in the foreground and reports it when that activity pauses.
 * A resume records the current time in whole seconds and, if no name is pending, the activity's
 * local class name. A pause checks that a timestamp is pending and that the pausing activity
 * matches the stored name, then builds a record and hands it to TrafficReporter. The two String
 * fields carry state from resume to pause and are cleared on every path that gets past the first
 * guard in onActivityPaused.
 */
package app.evririo.ai.obfuscated;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

public final class ActivityActiveTracker implements Application.ActivityLifecycleCallbacks {
    public String resumeTimestamp;
    public String resumedActivityName;
    public Context context;

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
        Context context = this.context;
        String localClassName = activity.getLocalClassName();
        // Without a pending resume timestamp or a usable class name, there is nothing to measure,
        // so the stored state is left as it is.
        if (TextUtils.isEmpty(this.resumeTimestamp) || TextUtils.isEmpty(localClassName)) {
            return;
        }
        String storedName = this.resumedActivityName;
        this.resumedActivityName = "";
        // compare against the name stored before it was cleared
        if (!TextUtils.isEmpty(storedName) && !TextUtils.equals(storedName, localClassName)) {
            this.resumeTimestamp = "";
            return;
        }
        // With package "p", activity "Main", a resume at second 1000 and a pause at second 1030,
        // this builds "p|Main:1000,1030".
        String str2 = context.getPackageName() + "|" + localClassName + ":" + this.resumeTimestamp + "," + (System.currentTimeMillis() / 1000);
        com.xiaomi.push.go goVar = new com.xiaomi.push.go();
        goVar.a(str2);
        goVar.a(System.currentTimeMillis());
        goVar.a(com.xiaomi.push.gi.ActivityActiveTimeStamp);
        com.xiaomi.mipush.sdk.i pushInfo = (com.xiaomi.mipush.sdk.i) PushClientHolder.getInstance().clientInfo;
        String token = pushInfo == null ? "" : pushInfo.a();
        // The report goes out only when the client holder yields a non-empty token and the built
        // record's a_5() returns a non-empty value.
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(goVar.a_5())) {
            TrafficReporter.report(context, goVar, token);
        }
        // Reset after each pause so the next resume starts a fresh measurement.
        this.resumeTimestamp = "";
        this.resumedActivityName = "";
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
        // Only the first resume after a pause stores a name, but each resume refreshes the
        // timestamp.
        if (TextUtils.isEmpty(this.resumedActivityName)) {
            this.resumedActivityName = activity.getLocalClassName();
        }
        this.resumeTimestamp = String.valueOf(System.currentTimeMillis() / 1000);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
    }
}
