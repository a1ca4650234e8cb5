/*
 * Lifecycle listener whose destroy, start and stop callbacks all do nothing.
 */
package app.evririo.ai.obfuscated;

public final class NoOpLifecycleListener implements ComponentLifecycleListener {
   @Override
   public final void onDestroy() {
   }

   @Override
   public final void onStart() {
   }

   @Override
   public final void onStop() {
   }
}
