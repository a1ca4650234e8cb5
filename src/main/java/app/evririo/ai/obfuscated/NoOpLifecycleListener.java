/*
 * Lifecycle listener whose destroy, start and stop callbacks all do nothing.
 */
package app.evririo.ai.obfuscated;

import com.bumptech.glide.manager.LifecycleListener;

public final class NoOpLifecycleListener implements LifecycleListener {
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
