/*
 * Decodes a barcode from a binarized image by trying a list of format-specific readers in turn and
 * returning the first result. setHints builds that list from the hint map, and decode and
 * decodeWithoutHints call it before every attempt, so the hints and the readers are rebuilt on
 * each call. decodeInternal walks the readers and swallows each reader's failure, can retry all of
 * them on the bit-inverted image, and reset is passed through to every reader.
 */
package app.evririo.ai.obfuscated;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public final class MultiFormatBarcodeReader implements BarcodeReader {
   /**
    * Zero-length template for toArray, which then allocates a BarcodeReader array of exactly the
    * list's size.
    */
   public static final BarcodeReader[] EMPTY_READERS = new BarcodeReader[0];
   /**
    * Hint map last given to setHints, possibly null; it is passed unchanged to every reader and
    * checked for ALSO_INVERTED.
    */
   public Map hints;
   /**
    * Null until setHints first runs; while null, decodeInternal tries nothing and throws
    * NotFoundException.
    */
   public BarcodeReader[] readers;

   @Override
   public final ScanResult2 decode(BinaryBitmapImage image, Map hintMap) {
      this.setHints(hintMap);
      return this.decodeInternal(image);
   }

   /**
    * Null hints make setHints build the full default reader list, with the UpcEanReader first.
    */
   public final ScanResult2 decodeWithoutHints(BinaryBitmapImage image) {
      this.setHints((Map)null);
      return this.decodeInternal(image);
   }

   /**
    * Readers are tried in array order and the first one to return wins, so whichever reader
    * setHints placed first gets priority.
    */
   public final ScanResult2 decodeInternal(BinaryBitmapImage image) {
      try {
         BarcodeReader[] readerArray = this.readers;
         if (readerArray != null) {
            int count = readerArray.length;

            ScanResult2 result;
            for(int index = 0; index < count; ++index) {
               BarcodeReader reader = readerArray[index];
               // Checked before each reader, so an interrupted thread stops with NotFoundException
               // instead of running the remaining readers.
               if (Thread.currentThread().isInterrupted()) {
                  throw NotFoundException.getNotFoundInstance();
               }

               try {
                  result = reader.decode(image, this.hints);
                  return result;
               } catch (ReaderException ignored) {
               }
            }

            // Only reached after every reader failed on the original bits; the inverted image then
            // gets one more full pass over the same readers.
            if (this.hints != null && this.hints.containsKey(DecodeHintType.ALSO_INVERTED)) {
               // invert every bit of the image and try all readers once more
               BitGrid matrix = image.getMatrix();
               int[] bits = matrix.bits;
               int bitCount = bits.length;

               int position;
               // Each int packs many pixels, so complementing whole words flips every pixel; the
               // array is changed in place and not restored afterwards.
               for(position = 0; position < bitCount; ++position) {
                  bits[position] = ~bits[position];
               }

               readerArray = this.readers;
               position = readerArray.length;
               int index = 0;

               while(index < position) {
                  BarcodeReader reader = readerArray[index];
                  if (Thread.currentThread().isInterrupted()) {
                     throw NotFoundException.getNotFoundInstance();
                  }

                  try {
                     result = reader.decode(image, this.hints);
                     return result;
                  } catch (ReaderException ignored) {
                     ++index;
                  }
               }
            }
         }

         // Reached when there are no readers, when every reader failed, or when inversion was not
         // requested.
         throw NotFoundException.getNotFoundInstance();
      } catch (Throwable thrown) {
         // Every throwable, including the checked NotFoundException, leaves unchanged;
         // rethrowUnchecked only hides it from the compiler's checked-exception rules.
         throw rethrowUnchecked(thrown);
      }
   }

   /**
    * A POSSIBLE_FORMATS value must be a Collection or the cast fails. Example: {EAN_13, QR_CODE}
    * without TRY_HARDER gives [UpcEanReader, MatrixCodeReader(2)], and with TRY_HARDER the
    * UpcEanReader moves to the end.
    */
   public final void setHints(Map hintMap) {
      boolean addOneDAtEnd = false;
      this.hints = hintMap;
      boolean tryHarder;
      if (hintMap != null && hintMap.containsKey(DecodeHintType.TRY_HARDER)) {
         tryHarder = true;
      } else {
         tryHarder = false;
      }

      Collection formats;
      if (hintMap == null) {
         formats = null;
      } else {
         formats = (Collection)hintMap.get(DecodeHintType.POSSIBLE_FORMATS);
      }

      ArrayList readerList = new ArrayList();
      if (formats != null) {
         boolean hasOneDFormat;
         // Any one of these eleven 1D formats adds a single UpcEanReader; it is not added once per
         // format.
         if (!formats.contains(BarcodeFormat.UPC_A) && !formats.contains(BarcodeFormat.UPC_E) && !formats.contains(BarcodeFormat.EAN_13) && !formats.contains(BarcodeFormat.EAN_8) && !formats.contains(BarcodeFormat.CODABAR) && !formats.contains(BarcodeFormat.CODE_39) && !formats.contains(BarcodeFormat.CODE_93) && !formats.contains(BarcodeFormat.CODE_128) && !formats.contains(BarcodeFormat.ITF) && !formats.contains(BarcodeFormat.RSS_14) && !formats.contains(BarcodeFormat.RSS_EXPANDED)) {
            hasOneDFormat = false;
         } else {
            hasOneDFormat = true;
         }

         // Without TRY_HARDER the 1D reader goes first; with it, the 1D reader is added last so
         // the 2D readers get the first attempt.
         if (hasOneDFormat && !tryHarder) {
            readerList.add(new UpcEanReader(hintMap, 0));
         }

         if (formats.contains(BarcodeFormat.QR_CODE)) {
            readerList.add(new MatrixCodeReader(2));
         }

         if (formats.contains(BarcodeFormat.DATA_MATRIX)) {
            readerList.add(new MatrixCodeReader(0));
         }

         if (formats.contains(BarcodeFormat.AZTEC)) {
            readerList.add(new TwoDimensionalReader(1));
         }

         if (formats.contains(BarcodeFormat.PDF_417)) {
            readerList.add(new TwoDimensionalReader(0));
         }

         if (formats.contains(BarcodeFormat.MAXICODE)) {
            readerList.add(new MatrixCodeReader(1));
         }

         if (hasOneDFormat && tryHarder) {
            readerList.add(new UpcEanReader(hintMap, 0));
         }
      }

      // Empty when there are no hints, no POSSIBLE_FORMATS, or a format set naming none of the
      // handled formats; each of these falls back to all readers.
      if (readerList.isEmpty()) {
         if (!tryHarder) {
            readerList.add(new UpcEanReader(hintMap, 0));
         }

         readerList.add(new MatrixCodeReader(2));
         readerList.add(new MatrixCodeReader(0));
         readerList.add(new TwoDimensionalReader(1));
         readerList.add(new TwoDimensionalReader(0));
         readerList.add(new MatrixCodeReader(1));
         if (tryHarder) {
            addOneDAtEnd = true;
         }

         if (addOneDAtEnd) {
            readerList.add(new UpcEanReader(hintMap, 0));
         }
      }

      this.readers = (BarcodeReader[])readerList.toArray(EMPTY_READERS);
   }

   /**
    * Does nothing before setHints has built the readers.
    */
   @Override
   public final void reset() {
      BarcodeReader[] readerArray = this.readers;
      if (readerArray != null) {
         int count = readerArray.length;

         for(int index = 0; index < count; ++index) {
            readerArray[index].reset();
         }
      }
   }

   // lets the checked NotFoundException pass without a throws clause
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
