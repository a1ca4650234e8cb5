/*
 * Abstract base that joins SessionCallback and ResultCallback into one type and adds no members.
 */
package app.evririo.ai.obfuscated;

public abstract class BaseCallback implements SessionCallback, ResultCallback {
}
