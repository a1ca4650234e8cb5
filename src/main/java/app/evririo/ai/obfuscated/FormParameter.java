/*
 * Writes one named request value into an HttpRequestBuilder, choosing by kind: 0 adds a form body
 * field, 1 adds a query parameter, and any other value adds a path parameter; the encoded flag is
 * passed through to say whether the text is already encoded.
 */
package app.evririo.ai.obfuscated;

import java.util.Objects;

import okhttp3.FormBody;

public final class FormParameter extends ExecutorConstants {
   public final int kind;
   public final String fieldName;
   public final MemoryDiskCache converter;
   public final boolean encoded;

   public FormParameter(String fieldName, boolean encoded, int kind) {
      this.kind = kind;
      this.converter = MemoryDiskCache.INSTANCE;
      // Fails at construction with a NullPointerException carrying "name == null" when no field
      // name is given.
      this.fieldName = Objects.requireNonNull(fieldName, "name == null");
      this.encoded = encoded;
   }

   @Override
   public final void writePayload(HttpRequestBuilder builder, Object value) {
      switch (this.kind) {
         case 0:
            // Null values, and values whose toString gives null, are skipped in every branch, so
            // nothing is written for them.
            if (value != null) {
               String text = value.toString();
               if (text != null) {
                  FormBody.Builder formBuilder = builder.formBuilder;
                  if (this.encoded) {
                     formBuilder.addEncoded(this.fieldName, text);
                  } else {
                     formBuilder.add(this.fieldName, text);
                  }
               }
            }
            return;
         case 1:
            if (value != null) {
               String text = value.toString();
               if (text != null) {
                  builder.addQueryParam(this.fieldName, text, this.encoded);
               }
            }
            return;
         default:
            if (value != null) {
               String text = value.toString();
               if (text != null) {
                  builder.addPathParam(this.fieldName, text, this.encoded);
               }
            }
            return;
      }
   }
}
