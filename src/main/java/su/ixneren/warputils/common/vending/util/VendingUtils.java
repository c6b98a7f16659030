/*
 * Converts vending amounts between a base price and a price including the configured commission
 * percentage. Each string overload parses with parseLong and each boolean overload skips the
 * conversion when disabled; all read the shared static commission on every call.
 */
package su.ixneren.warputils.common.vending.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

import su.ixneren.warputils.common.vending.config.VendingConfig;

public final class VendingUtils {

    public static String getCommissionStringPercent() {
        return VendingConfig.commission +"%";
    }

    /**
     * Any unparsable input, including null or an empty string, yields 0 instead of throwing.
     */
    public static long parseLong(String str) {
        try {
            return Long.parseLong(str);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The result is rounded up. For example, with commission 20, cash 7 gives 7*120/100 = 8.4,
     * which becomes 9.
     */
    public static long addCommission(long cash) {
        return BigDecimal.valueOf(cash).multiply(BigDecimal.valueOf((100 + VendingConfig.commission))).divide(BigDecimal.valueOf(100), 0, RoundingMode.CEILING).longValue();
    }
    public static long addCommission(long cash, boolean enabled) {
        return enabled ? addCommission(cash) : cash;
    }
    public static long addCommission(String cashStr) {
        return addCommission(parseLong(cashStr));
    }
    public static long addCommission(String cashStr, boolean enabled) {
        return addCommission(parseLong(cashStr), enabled);
    }
    public static long removeCommission(long cash) {
        // The result is rounded down at scale 0. For example, with commission 20, cash 9 gives
        // 900/120 = 7.5, which becomes 7, so removing undoes adding here.
        return BigDecimal.valueOf(cash).multiply(BigDecimal.valueOf(100)).divide(BigDecimal.valueOf((100 + VendingConfig.commission)), RoundingMode.FLOOR).longValue();
    }

    public static long removeCommission(long cash, boolean enabled) {
        return enabled ? removeCommission(cash) : cash;
    }
    public static long removeCommission(String cashStr) {
        return removeCommission(parseLong(cashStr));
    }
    public static long removeCommission(String cashStr, boolean enabled) {
        return removeCommission(parseLong(cashStr), enabled);
    }

    private VendingUtils() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }
}
