/*
 * Records every activity lifecycle event into the one ActivityTracker passed in. Each callback
 * stores the activity's class name and wall-clock time, then passes both to
 * ActivityTracker.recordEvent with an event label. Created activities are kept in two parallel
 * lists that destroy events trim. A resumed counter, raised on resume and lowered on pause,
 * decides when the app goes to the background. The move back to the foreground sets a launch type
 * and time in ActivityTracker's static fields. Those fields are shared by all instances, while
 * names, times, lists and the counter belong to the tracker passed in.
 */
package app.evririo.ai.obfuscated;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    public final ActivityTracker tracker;

    public ActivityLifecycleTracker(ActivityTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        String name = activity.getClass().getName();
        ActivityTracker tracker = this.tracker;
        tracker.createdName = name;
        tracker.createdTime = System.currentTimeMillis();
        // A non-null bundle means the activity is being rebuilt from saved state, which later
        // keeps a resume from being classed as launch type 4.
        ActivityTracker.restoredState = bundle != null;
        ActivityTracker.activityCreated = true;
        // Name and time are appended together so that the same index refers to one creation in
        // both lists.
        tracker.createdNames.add(tracker.createdName);
        tracker.createdTimes.add(Long.valueOf(tracker.createdTime));
        ActivityTracker.recordEvent(tracker, tracker.createdName, tracker.createdTime, "onCreate");
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        String name = activity.getClass().getName();
        ActivityTracker tracker = this.tracker;
        // indexOf finds the first entry with this class name, so with two live instances of one
        // class the older entry is removed; both lists lose the same index to stay aligned.
        int indexOf = tracker.createdNames.indexOf(name);
        if (indexOf > -1 && indexOf < tracker.createdNames.size()) {
            tracker.createdNames.remove(indexOf);
            tracker.createdTimes.remove(indexOf);
        }
        // Destroyed entries are only ever appended here, never removed.
        tracker.destroyedNames.add(name);
        long currentTimeMillis = System.currentTimeMillis();
        tracker.destroyedTimes.add(Long.valueOf(currentTimeMillis));
        ActivityTracker.recordEvent(tracker, name, currentTimeMillis, "onDestroy");
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        String name = activity.getClass().getName();
        ActivityTracker tracker = this.tracker;
        tracker.pausedName = name;
        tracker.pausedTime = System.currentTimeMillis();
        // Each pause undoes one resume; when the count falls to 0, no activity is resumed and the
        // app is treated as backgrounded.
        int count = tracker.resumedCount - 1;
        tracker.resumedCount = count;
        if (count == 0) {
            tracker.inForeground = false;
            ActivityTracker.activityCreated = false;
            // uptimeMillis is a monotonic clock, unaffected by wall-clock changes, so it suits
            // measuring time spent in the background.
            tracker.backgroundUptime = SystemClock.uptimeMillis();
        } else if (count < 0) {
            tracker.resumedCount = 0;
            tracker.inForeground = false;
            ActivityTracker.activityCreated = false;
            tracker.backgroundUptime = SystemClock.uptimeMillis();
        }
        ActivityTracker.recordEvent(tracker, tracker.pausedName, tracker.pausedTime, "onPause");
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        String name = activity.getClass().getName();
        ActivityTracker tracker = this.tracker;
        tracker.resumedName = name;
        long now = System.currentTimeMillis();
        tracker.resumedTime = now;
        tracker.resumedCount++;
        // Launch classification happens only on the first resume after being in the background.
        // For example, if A pauses and then resumes with no onCreate in between, activityCreated
        // is false and the type is 3. If A is recreated with a null bundle, the type is 4. If A is
        // recreated from saved state, the type stays as it was.
        if (!tracker.inForeground) {
            tracker.inForeground = true;
            if (ActivityTracker.firstResume) {
                ActivityTracker.firstResume = false;
                ActivityTracker.launchType = 1;
                ActivityTracker.launchTime = now;
            }
            // On the very first resume pausedName is still null, so equals returns false and type
            // 1 stands.
            if (tracker.resumedName.equals(tracker.pausedName)) {
                if (ActivityTracker.activityCreated && !ActivityTracker.restoredState) {
                    ActivityTracker.launchType = 4;
                    ActivityTracker.launchTime = tracker.resumedTime;
                } else if (!ActivityTracker.activityCreated) {
                    ActivityTracker.launchType = 3;
                    ActivityTracker.launchTime = tracker.resumedTime;
                }
            }
        }
        ActivityTracker.recordEvent(tracker, tracker.resumedName, tracker.resumedTime, "onResume");
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        // no-op
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        String name = activity.getClass().getName();
        ActivityTracker tracker = this.tracker;
        // Start and stop only store the latest name and time and log the event; neither affects
        // foreground tracking.
        tracker.startedName = name;
        tracker.startedTime = System.currentTimeMillis();
        ActivityTracker.recordEvent(tracker, tracker.startedName, tracker.startedTime, "onStart");
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        String name = activity.getClass().getName();
        ActivityTracker tracker = this.tracker;
        tracker.stoppedName = name;
        tracker.stoppedTime = System.currentTimeMillis();
        ActivityTracker.recordEvent(tracker, tracker.stoppedName, tracker.stoppedTime, "onStop");
    }
}
