/*
 * Static gate in front of one shared TimerCore: registering, stopping and querying an alarm all
 * lock on the class, and each does nothing beyond logging until timer has been set.
 */
package app.evririo.ai.obfuscated;

public abstract class AlarmTimer {
    public static int alarmCount = 0;
    /**
     * Canonical name of the XMJobService class, computed once when this class loads.
     */
    public static final String jobServiceName = com.xiaomi.push.service.XMJobService.class.getCanonicalName();
    public static TimerCore timer;

    public static synchronized void registerAlarm(boolean isSync) {
        if (timer == null) {
            Logger.d("timer is not initialized");
        } else {
            Logger.d("[Alarm] register alarm. (" + isSync + ")");
            timer.register(isSync);
        }
    }

    public static synchronized void stopAlarm() {
        if (timer != null) {
            Logger.d("[Alarm] stop alarm.");
            timer.stop();
        }
    }

    public static synchronized boolean hasPendingAlarm() {
        if (timer == null) {
            return false;
        }
        // A nonzero alarmTime counts as an alarm being scheduled; with no timer, none is reported.
        return timer.alarmTime != 0L;
    }
}
