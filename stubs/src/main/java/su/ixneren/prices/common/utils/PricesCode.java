// Stand-in for the price mod's formatting: two decimals, trailing zeros dropped.
package su.ixneren.prices.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class PricesCode {
    public static String formatPrice(double price) {
        return BigDecimal.valueOf(price).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
