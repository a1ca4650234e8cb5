/*
 * Click listener bound to a PermissionImageActivity that forwards each click to one of three
 * static activity methods chosen by kind.
 */
package app.evririo.ai.obfuscated;

import android.view.View;

import app.evririo.ai.activity.PermissionImageActivity;

public final class PermissionImageClickListener implements View.OnClickListener {
   public final PermissionImageActivity activity;
   public final int kind;

   public PermissionImageClickListener(PermissionImageActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      // Kinds 0 and 1 have their own handlers; every other value, negative included, goes to
      // onActionClick.
      switch(this.kind) {
         case 0:
            PermissionImageActivity.closeOnClick(this.activity, view);
            return;
         case 1:
            PermissionImageActivity.openVideoTutorial(this.activity, view);
            return;
         default:
            PermissionImageActivity.onActionClick(this.activity, view);
      }
   }
}
