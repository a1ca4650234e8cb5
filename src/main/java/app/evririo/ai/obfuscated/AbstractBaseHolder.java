/*
 * Abstract subclass of BaseComponent that declares no members of its own.
 */
package app.evririo.ai.obfuscated;

public abstract class AbstractBaseHolder extends BaseComponent {
}
