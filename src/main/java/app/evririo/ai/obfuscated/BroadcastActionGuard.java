/*
 * Exposes a shared lock object; loading the class calls a() once on the gi constants
 * BroadcastActionRestarted and BroadcastActionChanged.
 */
package app.evririo.ai.obfuscated;

public abstract class BroadcastActionGuard {
    public static final Object LOCK = new Object();

    static {
        com.xiaomi.push.gi giVar = com.xiaomi.push.gi.BroadcastActionRestarted;
        giVar.a();
        com.xiaomi.push.gi giVar2 = com.xiaomi.push.gi.BroadcastActionChanged;
        giVar2.a();
    }
}
