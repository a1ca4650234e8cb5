/*
 * Signal handler whose handle method ignores every signal it is given.
 */
package app.evririo.ai.obfuscated;

import sun.misc.Signal;
import sun.misc.SignalHandler;

public final class InterruptSignalHandler implements SignalHandler {
   @Override
   public void handle(Signal signal) {
   }
}
