// Stand-in for the maker's library currency: its names and the Russian plural form for an amount.
package su.ixneren.lib.handlers.currency;

public class Currency {
    private final String name;
    private final String one;
    private final String few;
    private final String many;

    public Currency(String name, String one, String few, String many) {
        this.name = name;
        this.one = one;
        this.few = few;
        this.many = many;
    }

    public String getCurrencyName() {
        return name;
    }

    public String getCurrencySingleName() {
        return one;
    }

    /** 1, 21, 101… take the singular, 2–4, 22–24… the paucal, the rest (and 11–14) the plural. */
    public String getCorrectNameLarge(long n) {
        long m100 = Math.abs(n % 100), m10 = m100 % 10;
        if (m100 >= 11 && m100 <= 14) return many;
        if (m10 == 1) return one;
        if (m10 >= 2 && m10 <= 4) return few;
        return many;
    }
}
