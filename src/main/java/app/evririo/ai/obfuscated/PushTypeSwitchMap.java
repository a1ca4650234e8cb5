/*
 * Maps four assemble-push constants of the push SDK's enum to the case numbers 1 through 4,
 * leaving 0 for all others. A NoSuchFieldError from a constant absent at runtime is caught per
 * entry, so class initialisation still succeeds.
 */
package app.evririo.ai.obfuscated;

public abstract class PushTypeSwitchMap {
    public static final int[] $SwitchMap$com$xiaomi$mipush$sdk$d = new int[com.xiaomi.mipush.sdk.d.values().length];

    static {
        try {
            $SwitchMap$com$xiaomi$mipush$sdk$d[com.xiaomi.mipush.sdk.d.ASSEMBLE_PUSH_HUAWEI.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$xiaomi$mipush$sdk$d[com.xiaomi.mipush.sdk.d.ASSEMBLE_PUSH_FCM.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            $SwitchMap$com$xiaomi$mipush$sdk$d[com.xiaomi.mipush.sdk.d.ASSEMBLE_PUSH_COS.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            $SwitchMap$com$xiaomi$mipush$sdk$d[com.xiaomi.mipush.sdk.d.ASSEMBLE_PUSH_FTOS.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
    }
}
