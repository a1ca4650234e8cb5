/*
 * Abstract Runnable with no members; subclasses must supply run.
 */
package app.evririo.ai.obfuscated;

public abstract class BaseRunnable implements Runnable {
}
