/*
 * Forwards a native operation-complete notification, together with the client and the
 * IOperationCallback fixed at construction, to the one NativeClient static method chosen by the
 * kind.
 */
package app.evririo.ai.obfuscated;

import io.rong.imlib.IOperationCallback;
import io.rong.imlib.NativeClient;
import io.rong.imlib.NativeObject;

public final class OperationCallbackDispatcher implements NativeObject.OperationCallback { 
   /**
    * Selects the NativeClient method in OnOperationComplete; values 0 to 10 each have their own
    * case.
    */
   public final int kind; 
   public final NativeClient client; 
   public final IOperationCallback callback; 
    
   public OperationCallbackDispatcher( NativeClient client, int kind, IOperationCallback callback) { 
      this.kind = kind; 
      this.client = client; 
      this.callback = callback; 
   } 
    
   @Override 
   public final void OnOperationComplete(int code, int arg, String message) { 
      // Returning or breaking has the same effect here, as nothing follows the switch.
      switch (this.kind) { 
         case 0: 
            NativeClient.C(this.client, this.callback, code, arg, message); 
            return; 
         case 1: 
            NativeClient.F(this.client, this.callback, code, arg, message); 
            return; 
         case 2: 
            NativeClient.h0(this.client, this.callback, code, arg, message); 
            break; 
         case 3: 
            NativeClient.Q(this.client, this.callback, code, arg, message); 
            break; 
         case 4: 
            NativeClient.c(this.client, this.callback, code, arg, message); 
            break; 
         case 5: 
            NativeClient.q0(this.client, this.callback, code, arg, message); 
            break; 
         case 6: 
            NativeClient.o(this.client, this.callback, code, arg, message); 
            break; 
         case 7: 
            NativeClient.E(this.client, this.callback, code, arg, message); 
            break; 
         case 8: 
            NativeClient.R(this.client, this.callback, code, arg, message); 
            break; 
         case 9: 
            NativeClient.s(this.client, this.callback, code, arg, message); 
            break; 
         case 10: 
            NativeClient.m(this.client, this.callback, code, arg, message); 
            break; 
         // Any kind outside 0 to 10, negative values included, goes to NativeClient.j.
         default: 
            NativeClient.j(this.client, this.callback, code, arg, message); 
      } 
   } 
}
