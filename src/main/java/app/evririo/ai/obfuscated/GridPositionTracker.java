/*
 * Holds four grid numbers and a cursor, arranged by kind at construction, from which the column
 * test and the cursor value are derived.
 */
package app.evririo.ai.obfuscated;

public final class GridPositionTracker {
   public final int originX;
   public final int originY;
   public final int spanX;
   public final int spanY;
   public int cursor;
   public final int kind;

   /**
    * Kind 1 keeps the arguments in order with cursor -1; other kinds store fourth as originY,
    * second and third as spanX and spanY, and their sum as cursor, so (0,4,5,9,0) gives cursor 9.
    */
   public GridPositionTracker(int first, int second, int third, int fourth, int kind) {
      this.kind = kind;
      switch (kind)
      {
         case 1:
      this.cursor = -1;
      this.originX = first;
      this.originY = second;
      this.spanX = third;
      this.spanY = fourth;
      break;

      default:
      this.originX = first;
      this.originY = fourth;
      this.spanX = second;
      this.spanY = third;
      this.cursor = second + third;
      break;
      }
   }

   public boolean matchesColumnOf(int value) {
      // -1 never matches; otherwise value 5 gives 5 % 3 = 2, times 3 is 6, which is true only when
      // spanX is 6.
      return value == -1 ? false : this.spanX == value % 3 * 3;
   }

   @Override
   public String toString() {

      switch (kind)
      {
         case 1:
            return this.cursor + "|" + this.spanY;

         default:
            return super.toString();
      }

   }

   public void recomputeCursor() {
      // Uses integer division: spanY 65 and spanX 7 give 65/30 = 2, 2*3 = 6, plus 7/3 = 2, so the
      // cursor is 8.
      this.cursor = this.spanY / 30 * 3 + this.spanX / 3;
   }
}
