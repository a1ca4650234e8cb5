/*
 * Forces InitHolder's static initialization whenever this class is first initialized.
 */
package app.evririo.ai.obfuscated;

/**
 * Touches {@link InitHolder} so that it is initialized together with this class.
 */
abstract public class RegistryBase {
    static {
        Object value = InitHolder.value;
    }
}
