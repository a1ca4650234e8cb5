/*
 * Routes a click to one of two static EditMessageInputPanel helpers, passing the panel, the anchor
 * view and the clicked view, with the helper chosen by the mode fixed at construction.
 */
package app.evririo.ai.obfuscated;

import android.view.View;

import io.rong.imkit.feature.editmessage.EditMessageInputPanel;

public final class EditPanelClickListener implements View.OnClickListener {
   public final int mode;
   public final EditMessageInputPanel panel;
   public final View anchor;

   public EditPanelClickListener(EditMessageInputPanel panel, View anchor, int mode) {
      this.mode = mode;
      this.panel = panel;
      this.anchor = anchor;
   }

   @Override
   public final void onClick(View view) {
      // Mode 0 goes to g; every other mode value, not just 1, falls through to m.
      switch(this.mode) {
      case 0:
         EditMessageInputPanel.g(panel, anchor, view);
         return;
      default:
         EditMessageInputPanel.m(panel, anchor, view);
         return;
      }
   }
}
