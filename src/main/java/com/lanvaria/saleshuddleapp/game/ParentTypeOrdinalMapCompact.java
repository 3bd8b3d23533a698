/*
 * Holds one int table indexed by Games.ParentType ordinal that maps STANDALONE to 1, CONTEST to 2
 * and MLG to 3, leaving 0 for any other constant.
 */
package com.lanvaria.saleshuddleapp.game;

import com.dorvovo.responce.game.Games;

/**
 * Ordinal lookup table for switch statements over {@link Games.ParentType}.
 */
public final class ParentTypeOrdinalMapCompact {
    /**
     * The array is sized from values().length, so every ordinal has a slot and a lookup never goes
     * out of range.
     */
    public static final int[] $SwitchMap$com$dorvovo$responce$game$Games$ParentType = new int[Games.ParentType.values().length];

    static {
        $SwitchMap$com$dorvovo$responce$game$Games$ParentType[Games.ParentType.STANDALONE.ordinal()] = 1;
        $SwitchMap$com$dorvovo$responce$game$Games$ParentType[Games.ParentType.CONTEST.ordinal()] = 2;
        $SwitchMap$com$dorvovo$responce$game$Games$ParentType[Games.ParentType.MLG.ordinal()] = 3;
    }
}
