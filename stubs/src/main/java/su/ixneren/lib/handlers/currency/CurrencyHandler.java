// Stand-in for the maker's library currency registry: only the gold currency.
package su.ixneren.lib.handlers.currency;

public final class CurrencyHandler {
    private static final Currency GOLD = new Currency("Золото", "Золотник", "Золотника", "Золотников");

    public static Currency getGoldCurrency() {
        return GOLD;
    }
}
