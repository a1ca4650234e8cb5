/*
 * Opens a content URI for reading through a ContentResolver and returns a file descriptor. The
 * kind fixed at construction picks the shape: 0 yields an AssetFileDescriptor, and anything else
 * yields the ParcelFileDescriptor taken from one. loadResource, close and getDataClass all branch
 * on that same kind, so the type opened, the type closed and the reported class agree.
 */
package app.evririo.ai.obfuscated;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.data.LocalUriFetcher;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class FileDescriptorFetcher extends LocalUriFetcher {
   public final int kind;

   public FileDescriptorFetcher(Uri uri, ContentResolver contentResolver, int kind) {
      super(contentResolver, uri);
      this.kind = kind;
   }

   /**
    * Both kinds open the URI in read mode; a null descriptor from the resolver becomes a
    * FileNotFoundException naming the URI.
    */
   @Override
   public final Object loadResource(Uri uri, ContentResolver contentResolver) throws FileNotFoundException {
      Object result;
      AssetFileDescriptor descriptor;
      switch(this.kind) {
         case 0:
            descriptor = contentResolver.openAssetFileDescriptor(uri, "r");
            if (descriptor != null) {
               return descriptor;
            }

            throw new FileNotFoundException("FileDescriptor is null for: " + uri);
         default:
            descriptor = contentResolver.openAssetFileDescriptor(uri, "r");
            if (descriptor != null) {
               // Only the inner ParcelFileDescriptor is returned; the AssetFileDescriptor that
               // wraps it is not kept.
               result = descriptor.getParcelFileDescriptor();
               return result;
            }

            throw new FileNotFoundException("FileDescriptor is null for: " + uri);
      }
   }

   /**
    * The object must be the type loadResource returned for the same kind, or the cast throws
    * ClassCastException.
    */
   @Override
   public final void close(Object data) throws IOException {
      switch(this.kind) {
         case 0:
            ((AssetFileDescriptor)data).close();
            return;
         default:
            ((ParcelFileDescriptor)data).close();
      }
   }

   @Override
   public final Class getDataClass() {
      Class dataClass;
      switch(this.kind) {
         case 0:
            dataClass = AssetFileDescriptor.class;
            break;
         default:
            dataClass = ParcelFileDescriptor.class;
      }

      return dataClass;
   }
}
