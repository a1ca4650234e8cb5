// Stand-in for RongCloud push's PushConfig (not served by any registry): which push channels are enabled,
// with their vendor keys.
package io.rong.push.pushconfig;

import io.rong.push.PushType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public class PushConfig {
    private final Set<PushType> enabled;
    private final String miAppId, miAppKey, oppoAppKey, oppoAppSecret;

    private PushConfig(Builder b) {
        enabled = EnumSet.copyOf(b.enabled);
        miAppId = b.miAppId;
        miAppKey = b.miAppKey;
        oppoAppKey = b.oppoAppKey;
        oppoAppSecret = b.oppoAppSecret;
    }

    public List<PushType> getEnabledPushTypes() { return Collections.unmodifiableList(new ArrayList<>(enabled)); }

    /** Enabled channels as "RONG|HW|..." (empty when none). */
    public String getEncodedEnabledPushTypes() {
        StringBuilder sb = new StringBuilder();
        for (PushType t : enabled) sb.append(sb.length() == 0 ? "" : "|").append(t.getName());
        return sb.toString();
    }

    public String getMiAppId() { return miAppId; }

    public String getMiAppKey() { return miAppKey; }

    public String getOppoAppKey() { return oppoAppKey; }

    public String getOppoAppSecret() { return oppoAppSecret; }

    public static class Builder {
        private final Set<PushType> enabled = EnumSet.noneOf(PushType.class);
        private String miAppId, miAppKey, oppoAppKey, oppoAppSecret;

        private Builder set(PushType type, boolean on) {
            if (on) enabled.add(type);
            else enabled.remove(type);
            return this;
        }

        public Builder enableRongPush(boolean enable) { return set(PushType.RONG, enable); }

        public Builder enableHWPush(boolean enable) { return set(PushType.HUAWEI, enable); }

        public Builder enableHonorPush(boolean enable) { return set(PushType.HONOR, enable); }

        public Builder enableVivoPush(boolean enable) { return set(PushType.VIVO, enable); }

        public Builder enableMiPush(String appId, String appKey) {
            miAppId = appId;
            miAppKey = appKey;
            return set(PushType.XIAOMI, true);
        }

        public Builder enableOppoPush(String appKey, String appSecret) {
            oppoAppKey = appKey;
            oppoAppSecret = appSecret;
            return set(PushType.OPPO, true);
        }

        public PushConfig build() { return new PushConfig(this); }
    }
}
