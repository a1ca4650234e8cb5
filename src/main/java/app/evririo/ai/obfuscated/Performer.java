/*
 * Declares a single no-argument action that implementers carry out when perform() is called.
 */
package app.evririo.ai.obfuscated;

public interface Performer {
    void perform();
}
