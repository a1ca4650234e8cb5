/*
 * Writes a multi-valued parameter by handing each element, in order, to the element adapter; kind
 * 0 reads the value as an Iterable, and any other kind reads it as an array.
 */
package app.evririo.ai.obfuscated;

import java.io.IOException;
import java.lang.reflect.Array;

public final class CollectionTypeAdapter extends ExecutorConstants {
   public final ExecutorConstants elementAdapter;
   public final int kind;

   public CollectionTypeAdapter(ExecutorConstants elementAdapter, int kind) {
      this.kind = kind;
      this.elementAdapter = elementAdapter;
   }

   @Override
   public final void writePayload(HttpRequestBuilder writer, Object value) throws IOException {
      switch(this.kind) {
         case 0: {
            Iterable iterable = (Iterable)value;
            // A null value writes nothing for either kind, but null elements are still passed to
            // the element adapter.
            if (iterable != null) {
               for (Object element : iterable) {
                  this.elementAdapter.writePayload(writer, element);
               }
            }
            break;
         }
         default:
            if (value != null) {
               // Reflection accepts primitive arrays too; Array.get boxes each primitive before it
               // is written, and a non-array value throws IllegalArgumentException here.
               int length = Array.getLength(value);

               for(int index = 0; index < length; ++index) {
                  this.elementAdapter.writePayload(writer, Array.get(value, index));
               }
            }
      }

   }
}
