/*
 * Converts an int to a Roman numeral by greedy subtraction over two parallel tables, subtractive
 * pairs included.
 */
package com.elvelix.metawarputils.common;

public final class LangUtils {
    private static final int[] VALUES = {1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1};
    private static final String[] NUMERALS = {"M", "CM", "D", "CD", "C", "XC", "L", "XL", "X", "IX", "V", "IV", "I"};

    /**
     * An enchantment level as a Roman numeral: 4 gives "IV"; 0 and below give "".
     */
    public static String RomanNumerals(int number) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < VALUES.length; i++) {
            // Each value is taken as often as it fits: 14 gives X, then IV, so XIV.
            for (; number >= VALUES[i]; number -= VALUES[i]) builder.append(NUMERALS[i]);
        }
        return builder.toString();
    }

    private LangUtils() {
    }
}
