/*
 * Built once when the class loads, and read only through the array. Each am.c constant's ordinal
 * indexes a case number from 1 to 3; any constant without an entry keeps 0.
 */
package app.evririo.ai.obfuscated;

import com.xiaomi.push.service.am;

// Maps the binding states of am.c to switch case indices.
public abstract class AmStateSwitchMap {
    public static final int[] $SwitchMap$com$xiaomi$push$service$am$c = new int[am.c.values().length];

    static {
        // Each entry has its own try, so a constant missing at run time leaves its slot 0 while
        // the other entries are still filled.
        try {
            $SwitchMap$com$xiaomi$push$service$am$c[am.c.unbind.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$xiaomi$push$service$am$c[am.c.binding.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$xiaomi$push$service$am$c[am.c.binded.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
