/*
 * Lookup table from each com.xiaomi.push.gg constant's ordinal to a fixed case number from 1 to
 * 12, used when switching over that enum. It is sized from values(), so every ordinal has a slot,
 * and constants not listed keep 0.
 */
package app.evririo.ai.obfuscated;

public abstract class SwitchMapHolder {
    /**
     * Indexing by ordinal gives a switch dense case numbers that stay the same even if the enum's
     * declaration order changes.
     */
    public static final int[] $SwitchMap$com$xiaomi$push$gg = new int[com.xiaomi.push.gg.values().length];

    static {
        // Each assignment has its own try, so a constant missing at run time throws
        // NoSuchFieldError that is caught and leaves only its slot at 0; if SetConfig were absent,
        // case 7 would be lost while ReportFeedback still maps to 8.
        try {
            $SwitchMap$com$xiaomi$push$gg[com.xiaomi.push.gg.Registration.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$xiaomi$push$gg[com.xiaomi.push.gg.UnRegistration.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$xiaomi$push$gg[com.xiaomi.push.gg.Subscription.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$xiaomi$push$gg[com.xiaomi.push.gg.UnSubscription.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$xiaomi$push$gg[com.xiaomi.push.gg.SendMessage.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$xiaomi$push$gg[com.xiaomi.push.gg.AckMessage.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$xiaomi$push$gg[com.xiaomi.push.gg.SetConfig.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$xiaomi$push$gg[com.xiaomi.push.gg.ReportFeedback.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$xiaomi$push$gg[com.xiaomi.push.gg.MultiConnectionBroadcast.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$xiaomi$push$gg[com.xiaomi.push.gg.MultiConnectionResult.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$xiaomi$push$gg[com.xiaomi.push.gg.Notification.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$xiaomi$push$gg[com.xiaomi.push.gg.Command.ordinal()] = 12;
        } catch (NoSuchFieldError e) {
        }
    }
}
