// Stand-in for AndroidAutoSize's AutoSizeConfig (not served by any registry): holds the
// "ignore the system font scale" switch; this stand-in does not rescale anything.
package me.jessyan.autosize;

public final class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();
    private boolean excludeFontScale;

    public static AutoSizeConfig getInstance() { return INSTANCE; }

    public AutoSizeConfig setExcludeFontScale(boolean exclude) {
        excludeFontScale = exclude;
        return this;
    }

    public boolean isExcludeFontScale() { return excludeFontScale; }
}
