/*
 * Enumerations for game status, currency type and credit source, each constant carrying a fixed
 * integer id exposed through PersistentEnum.getId().
 */
package scramble.credit.constants;

import scramble.api.PersistentEnum;

public class CreditEnums {

    public static enum GameStatus implements PersistentEnum {
        Beta(0),
        Production(1);

        /**
         * The id is set explicitly rather than taken from ordinal(), so reordering or inserting
         * constants leaves each existing getId() value unchanged.
         */
        private final int id;
        private GameStatus(int id) { this.id = id; }
        @Override
        public int getId() { return id; }
    }

    public static enum CurrencyType implements PersistentEnum {
        GameCurrency(0),
        PremiumCurrency(1);

        private final int id;
        private CurrencyType(int id) { this.id = id; }
        @Override
        public int getId() { return id; }
    }

    public static enum CreditSource implements PersistentEnum {
        Apple(0),
        GooglePlay(1),
        Amazon(2),
        Tapjoy(3),
        PayPal(4);

        private final int id;
        private CreditSource(int id) { this.id = id; }
        @Override
        public int getId() { return id; }
    }
}
