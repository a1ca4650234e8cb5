/*
 * Holds lookup tables that turn ordinals of the com.xiaomi.push gn and gm enums into small case
 * numbers, the form that switch statements on those enums use. Each table has one slot per enum
 * constant; the listed constants get 1 to 4 or 1 to 2, and every other slot stays 0.
 */
package app.evririo.ai.obfuscated;

public abstract class EnumSwitchMaps {
    public static final int[] $SwitchMap$com$xiaomi$push$gn = new int[com.xiaomi.push.gn.values().length];
    public static final int[] $SwitchMap$com$xiaomi$push$gm;

    static {
        // Each assignment sits in its own try block. If a constant is missing at run time, the
        // NoSuchFieldError skips only that entry and the rest of the table still fills.
        try {
            $SwitchMap$com$xiaomi$push$gn[com.xiaomi.push.gn.INT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$xiaomi$push$gn[com.xiaomi.push.gn.LONG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$xiaomi$push$gn[com.xiaomi.push.gn.STRING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$xiaomi$push$gn[com.xiaomi.push.gn.BOOLEAN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        // Sized from gm's own constant count, independent of the gn table.
        $SwitchMap$com$xiaomi$push$gm = new int[com.xiaomi.push.gm.values().length];
        try {
            $SwitchMap$com$xiaomi$push$gm[com.xiaomi.push.gm.MISC_CONFIG.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$xiaomi$push$gm[com.xiaomi.push.gm.PLUGIN_CONFIG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
