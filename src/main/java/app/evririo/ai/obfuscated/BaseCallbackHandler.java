/*
 * Abstract base that joins SessionCallback and ResultCallback into one type without adding
 * members.
 */
package app.evririo.ai.obfuscated;

public abstract class BaseCallbackHandler implements SessionCallback, ResultCallback {
}
