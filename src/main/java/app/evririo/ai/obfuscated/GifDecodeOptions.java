package app.evririo.ai.obfuscated;

import com.bumptech.glide.load.DecodeFormat;

public abstract class GifDecodeOptions {

    public static final ConfigOption decodeFormat;
    public static final ConfigOption disableAnimation;

    static {
        decodeFormat = ConfigOption.of(DecodeFormat.DEFAULT,
                "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat");
        disableAnimation = ConfigOption.of(Boolean.FALSE,
                "com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation");
    }
}
