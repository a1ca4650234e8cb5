// Stand-in for RongCloud push's PushType (not served by any registry): push channels by short name.
package io.rong.push;

public enum PushType {
    RONG("RONG"), HUAWEI("HW"), XIAOMI("MI"), OPPO("OPPO"), VIVO("VIVO"), HONOR("HONOR"), MEIZU("MEIZU"),
    GOOGLE_FCM("FCM");

    private final String name;

    PushType(String name) { this.name = name; }

    public String getName() { return name; }

    public static PushType from(String name) {
        for (PushType t : values()) if (t.name.equals(name)) return t;
        return RONG;
    }
}
