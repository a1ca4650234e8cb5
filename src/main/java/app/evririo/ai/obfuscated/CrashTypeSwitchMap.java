/*
 * Maps CrashType constants to the small case numbers 1 through 6 used by switch statements,
 * leaving 0 for any constant not listed. Each assignment sits in its own try, so a constant
 * missing from the runtime enum only leaves its slot unset instead of failing class
 * initialisation.
 */
package app.evririo.ai.obfuscated;

import com.apm.lite.CrashType;

public abstract class CrashTypeSwitchMap {
    /**
     * Sized by the enum's value count, so every ordinal present at runtime has a slot.
     */
    public static final int[] $SwitchMap$com$apm$lite$CrashType = new int[CrashType.values().length];

    static {
        try {
            $SwitchMap$com$apm$lite$CrashType[CrashType.JAVA.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$apm$lite$CrashType[CrashType.LAUNCH.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            $SwitchMap$com$apm$lite$CrashType[CrashType.NATIVE.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            $SwitchMap$com$apm$lite$CrashType[CrashType.ANR.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            $SwitchMap$com$apm$lite$CrashType[CrashType.DART.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            $SwitchMap$com$apm$lite$CrashType[CrashType.ENSURE.ordinal()] = 6;
        } catch (NoSuchFieldError unused6) {
        }
    }
}
