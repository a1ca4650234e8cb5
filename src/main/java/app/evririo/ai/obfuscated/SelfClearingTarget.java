/*
 * Image target that draws nothing and ignores clearing; once a resource arrives for a finished
 * request, it posts itself as message 1 to a shared main-thread handler.
 */
package app.evririo.ai.obfuscated;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

public final class SelfClearingTarget extends ImageTarget {
   /**
    * Shared by all instances and bound to the main looper, with a MessageHandlerCallback(1)
    * receiving the posted targets.
    */
   public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper(), new MessageHandlerCallback(1));
   public final LoadRequestManager requestManager;

   public SelfClearingTarget(LoadRequestManager requestManager) {
      super(0);
      this.requestManager = requestManager;
   }

   @Override
   public final void onLoadCleared(Drawable placeholder) {
   }

   @Override
   public final void onResourceReady(Object resource, Transition2 transition) {
      LoadRequest request = this.getRequest();
      // Nothing is posted when there is no request or when it has not finished.
      if (request != null && request.isFinished()) {
         MAIN_HANDLER.obtainMessage(1, this).sendToTarget();
      }

   }
}
