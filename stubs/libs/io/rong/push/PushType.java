// Stand-in for RongCloud Push 5.x io.rong.push.PushType (not served by any registry): push channels.
package io.rong.push;

public enum PushType {
    RONG("RONG"), HUAWEI("HW"), XIAOMI("MI"), GOOGLE_FCM("FCM"), MEIZU("MEIZU"), VIVO("VIVO"), OPPO("OPPO"),
    HONOR("HONOR"), UNKNOWN("UNKNOWN");

    private final String name;

    PushType(String name) { this.name = name; }

    public String getName() { return name; }

    public static PushType getType(String name) {
        if (name != null) for (PushType t : values()) if (t.name.equalsIgnoreCase(name) || t.name().equalsIgnoreCase(name)) return t;
        return UNKNOWN;
    }
}
