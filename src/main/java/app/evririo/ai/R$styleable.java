/*
 * Holds four public static int arrays of attribute resource ids: two with one entry, one with
 * seven and one with five.
 */
package app.evririo.ai;

public final class R$styleable {

        public static final int[] attrGroupA = { 2130968954 };

        public static final int[] attrGroupB = { 2130968791 };

        public static final int[] attrGroupC = {
            2130968921, 2130969017, 2130969039, 2130969129,
            2130969188, 2130969189, 2130969611
        };

        public static final int[] attrGroupD = {
            2130968952, 2130969550, 2130969554, 2130969894, 2130969899
        };
    }
