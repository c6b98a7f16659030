// Stand-in for the maker's library balances: in memory, per player UUID (its string form is the same account) and currency.
package su.ixneren.lib.handlers.injection;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import su.ixneren.lib.handlers.currency.Currency;

public final class BalanceHandler {
    private static final Map<String, Long> BALANCES = new HashMap<>();

    private static String key(String uuid, Currency currency) {
        return uuid + "/" + currency.getCurrencyName();
    }

    /** Takes the amount; fails, changing nothing, when the balance is short. */
    public static synchronized boolean withdraw(String uuid, long amount, Currency currency) {
        long balance = getBalance(uuid, currency);
        if (balance < amount) return false;
        setBalance(uuid, balance - amount, currency);
        return true;
    }

    public static boolean withdraw(UUID uuid, long amount, Currency currency) {
        return withdraw(uuid.toString(), amount, currency);
    }

    public static synchronized void deposit(String uuid, long amount, Currency currency) {
        setBalance(uuid, getBalance(uuid, currency) + amount, currency);
    }

    public static void deposit(UUID uuid, long amount, Currency currency) {
        deposit(uuid.toString(), amount, currency);
    }

    public static synchronized long getBalance(String uuid, Currency currency) {
        Long balance = BALANCES.get(key(uuid, currency));
        return balance == null ? 0 : balance;
    }

    public static synchronized void setBalance(String uuid, long balance, Currency currency) {
        BALANCES.put(key(uuid, currency), balance);
    }
}
