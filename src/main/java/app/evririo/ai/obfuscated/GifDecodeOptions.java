/*
 * Defines two Glide memory options under Glide's GIF option keys. They default to the standard
 * decode format and animation enabled, and memory options stay out of Glide's disk cache key.
 */
package app.evririo.ai.obfuscated;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Option;

public abstract class GifDecodeOptions {

    public static final Option decodeFormat;
    public static final Option disableAnimation;

    static {
        decodeFormat = Option.memory(
                "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat", DecodeFormat.DEFAULT);
        disableAnimation = Option.memory(
                "com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation", Boolean.FALSE);
    }
}
