/*
 * Builds a lookup table that maps the ordinal of each com.xiaomi.mipush.sdk.v constant to a fixed
 * switch label from 1 to 6.
 */
package app.evririo.ai.obfuscated;

public abstract class PushActionSwitchMap {
   /**
    * Sized from the enum's constant count at class load; constants not assigned below keep the
    * default 0.
    */
   public static final int[] $SwitchMap$com$xiaomi$mipush$sdk$v = new int[com.xiaomi.mipush.sdk.v.values().length];

   static {
      // Each assignment is guarded on its own, so a constant missing at runtime leaves its slot 0
      // while the other slots are still filled.
      try {
         $SwitchMap$com$xiaomi$mipush$sdk$v[com.xiaomi.mipush.sdk.v.DISABLE_PUSH.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {
      }
      try {
         $SwitchMap$com$xiaomi$mipush$sdk$v[com.xiaomi.mipush.sdk.v.ENABLE_PUSH.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {
      }
      try {
         $SwitchMap$com$xiaomi$mipush$sdk$v[com.xiaomi.mipush.sdk.v.UPLOAD_HUAWEI_TOKEN.ordinal()] = 3;
      } catch (NoSuchFieldError ignored) {
      }
      try {
         $SwitchMap$com$xiaomi$mipush$sdk$v[com.xiaomi.mipush.sdk.v.UPLOAD_FCM_TOKEN.ordinal()] = 4;
      } catch (NoSuchFieldError ignored) {
      }
      try {
         $SwitchMap$com$xiaomi$mipush$sdk$v[com.xiaomi.mipush.sdk.v.UPLOAD_COS_TOKEN.ordinal()] = 5;
      } catch (NoSuchFieldError ignored) {
      }
      try {
         $SwitchMap$com$xiaomi$mipush$sdk$v[com.xiaomi.mipush.sdk.v.UPLOAD_FTOS_TOKEN.ordinal()] = 6;
      } catch (NoSuchFieldError ignored) {
      }
   }
}
