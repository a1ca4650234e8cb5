/*
 * Supplies a value map and a shared DEFAULT_CONFIG, built once from the entries of a ConfigBuilder
 * marked enabled.
 */
package app.evririo.ai.obfuscated;

import java.util.Map;

public interface ConfigProvider {
    Config DEFAULT_CONFIG = createDefaultConfig();

    static Config createDefaultConfig() {
        ConfigBuilder builder = new ConfigBuilder();
        builder.enabled = true;
        return new Config(builder.entries);
    }

    Map getValues();
}
