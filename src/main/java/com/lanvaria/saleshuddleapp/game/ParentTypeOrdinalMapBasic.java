/*
 * Builds two identical int tables indexed by Games.ParentType ordinal, so a switch can turn
 * STANDALONE, CONTEST and MLG into case numbers 1, 2 and 3, and any other constant reads as 0.
 */
package com.lanvaria.saleshuddleapp.game;

import com.dorvovo.responce.game.Games;

/**
 * Ordinal lookup tables for switch statements over {@link Games.ParentType}.
 */
public final class ParentTypeOrdinalMapBasic {
    public static final int[] $SwitchMap$com$dorvovo$responce$game$Games$ParentType = new int[Games.ParentType.values().length];
    /**
     * This blank final is assigned only inside the static block, so it is non-null once class
     * initialization has finished.
     */
    public static final int[] $SwitchMap$com$dorvovo$responce$game$Games$ParentType$;

    static {
        // Each constant is read once into a local and reused for the second table, so both tables
        // get the same slots.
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
    }
}
