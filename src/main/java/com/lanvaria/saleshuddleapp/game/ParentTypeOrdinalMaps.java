/*
 * Fills four int tables, each indexed by Games.ParentType ordinal, with the same mapping:
 * STANDALONE to 1, CONTEST to 2 and MLG to 3. Each array is sized to the enum's constant count, so
 * any other constant keeps the default 0. The four arrays are separate objects, so writing a slot
 * in one leaves the others unchanged.
 */
package com.lanvaria.saleshuddleapp.game;

import com.dorvovo.responce.game.Games;

/**
 * Ordinal lookup tables for switch statements over {@link Games.ParentType}.
 */
public final class ParentTypeOrdinalMaps {
    public static final int[] $SwitchMap$com$dorvovo$responce$game$Games$ParentType = new int[Games.ParentType.values().length];
    /**
     * The three suffixed tables are blank finals, so the static block must assign each of them
     * exactly once before it ends.
     */
    public static final int[] $SwitchMap$com$dorvovo$responce$game$Games$ParentType$;
    public static final int[] $SwitchMap$com$dorvovo$responce$game$Games$ParentType$$;
    public static final int[] $SwitchMap$com$dorvovo$responce$game$Games$ParentType$$$;

    static {
        // Each constant is read once into a local and reused for all four tables, so every table
        // gets identical slots; for example, if CONTEST has ordinal 1, index 1 holds 2 in each of
        // the four.
        Games.ParentType type = Games.ParentType.STANDALONE;
        $SwitchMap$com$dorvovo$responce$game$Games$ParentType[type.ordinal()] = 1;
        Games.ParentType type1 = Games.ParentType.CONTEST;
        $SwitchMap$com$dorvovo$responce$game$Games$ParentType[type1.ordinal()] = 2;
        Games.ParentType type2 = Games.ParentType.MLG;
        $SwitchMap$com$dorvovo$responce$game$Games$ParentType[type2.ordinal()] = 3;
        $SwitchMap$com$dorvovo$responce$game$Games$ParentType$ = new int[Games.ParentType.values().length];
        $SwitchMap$com$dorvovo$responce$game$Games$ParentType$[type.ordinal()] = 1;
        $SwitchMap$com$dorvovo$responce$game$Games$ParentType$[type1.ordinal()] = 2;
        $SwitchMap$com$dorvovo$responce$game$Games$ParentType$[type2.ordinal()] = 3;
        $SwitchMap$com$dorvovo$responce$game$Games$ParentType$$ = new int[Games.ParentType.values().length];
        $SwitchMap$com$dorvovo$responce$game$Games$ParentType$$[type.ordinal()] = 1;
        $SwitchMap$com$dorvovo$responce$game$Games$ParentType$$[type1.ordinal()] = 2;
        $SwitchMap$com$dorvovo$responce$game$Games$ParentType$$[type2.ordinal()] = 3;
        // Like the two tables before it, this one is allocated before any slot is written, because
        // writing into a null array would throw during class initialization.
        $SwitchMap$com$dorvovo$responce$game$Games$ParentType$$$ = new int[Games.ParentType.values().length];
        $SwitchMap$com$dorvovo$responce$game$Games$ParentType$$$[type.ordinal()] = 1;
        $SwitchMap$com$dorvovo$responce$game$Games$ParentType$$$[type1.ordinal()] = 2;
        $SwitchMap$com$dorvovo$responce$game$Games$ParentType$$$[type2.ordinal()] = 3;
    }
}
