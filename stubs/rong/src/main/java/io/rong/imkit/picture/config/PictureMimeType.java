// Stand-in for RongCloud IMKit's PictureMimeType (not served by any registry): what the picker offers.
package io.rong.imkit.picture.config;

public final class PictureMimeType {
    private PictureMimeType() {}

    public static int ofAll() { return 0; }

    public static int ofImage() { return 1; }

    public static int ofVideo() { return 2; }
}
