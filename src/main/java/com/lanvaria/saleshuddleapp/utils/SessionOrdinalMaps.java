/*
 * Builds three int tables keyed by enum ordinal, each turning a constant into a switch case
 * number. The first is over VipLimitedAccessDialog.DialogType and maps EXPIRED, FRESH_LOGIN,
 * PENDING and DOWNLOAD_SCORECARD to 1 to 4. The other two are identical tables over
 * VipLimitedAccessDialog.GaEventType and map FRESH_LOGIN, GAME, MORE, NOTIFICATION, SCORECARD,
 * PROFILE and EXPIRED to 1 to 7. Each table is sized to its enum's constant count, so any unlisted
 * constant reads 0.
 */
package com.lanvaria.saleshuddleapp.utils;

/**
 * Ordinal lookup tables for switch statements over {@link VipLimitedAccessDialog.DialogType}
 * and {@link VipLimitedAccessDialog.GaEventType}.
 */
public final class SessionOrdinalMaps {
    /**
     * Sized from DialogType, not GaEventType. Both enums have constants named EXPIRED and
     * FRESH_LOGIN, but their ordinals are separate, so each table must be indexed only with its
     * own enum.
     */
    public static final int[] $SwitchMap$com$lanvaria$saleshuddleapp$utils$SessionNavigator$SessionStatus = new int[VipLimitedAccessDialog.DialogType.values().length];
    public static final int[] $SwitchMap$com$lanvaria$saleshuddleapp$utils$SessionNavigator$Screen;
    public static final int[] $SwitchMap$com$lanvaria$saleshuddleapp$utils$SessionNavigator$Screen$;

    static {
        // The case numbers follow this write order, not ordinal order; for example,
        // DOWNLOAD_SCORECARD gets 4 whatever its ordinal is.
        $SwitchMap$com$lanvaria$saleshuddleapp$utils$SessionNavigator$SessionStatus[VipLimitedAccessDialog.DialogType.EXPIRED.ordinal()] = 1;
        $SwitchMap$com$lanvaria$saleshuddleapp$utils$SessionNavigator$SessionStatus[VipLimitedAccessDialog.DialogType.FRESH_LOGIN.ordinal()] = 2;
        $SwitchMap$com$lanvaria$saleshuddleapp$utils$SessionNavigator$SessionStatus[VipLimitedAccessDialog.DialogType.PENDING.ordinal()] = 3;
        $SwitchMap$com$lanvaria$saleshuddleapp$utils$SessionNavigator$SessionStatus[VipLimitedAccessDialog.DialogType.DOWNLOAD_SCORECARD.ordinal()] = 4;
        $SwitchMap$com$lanvaria$saleshuddleapp$utils$SessionNavigator$Screen = new int[VipLimitedAccessDialog.GaEventType.values().length];
        // The locals are reused so both GaEventType tables get identical slots; for example,
        // PROFILE holds 6 in each of them.
        VipLimitedAccessDialog.GaEventType freshLogin = VipLimitedAccessDialog.GaEventType.FRESH_LOGIN;
        $SwitchMap$com$lanvaria$saleshuddleapp$utils$SessionNavigator$Screen[freshLogin.ordinal()] = 1;
        VipLimitedAccessDialog.GaEventType game = VipLimitedAccessDialog.GaEventType.GAME;
        $SwitchMap$com$lanvaria$saleshuddleapp$utils$SessionNavigator$Screen[game.ordinal()] = 2;
        VipLimitedAccessDialog.GaEventType more = VipLimitedAccessDialog.GaEventType.MORE;
        $SwitchMap$com$lanvaria$saleshuddleapp$utils$SessionNavigator$Screen[more.ordinal()] = 3;
        VipLimitedAccessDialog.GaEventType notification = VipLimitedAccessDialog.GaEventType.NOTIFICATION;
        $SwitchMap$com$lanvaria$saleshuddleapp$utils$SessionNavigator$Screen[notification.ordinal()] = 4;
        VipLimitedAccessDialog.GaEventType scorecard = VipLimitedAccessDialog.GaEventType.SCORECARD;
        $SwitchMap$com$lanvaria$saleshuddleapp$utils$SessionNavigator$Screen[scorecard.ordinal()] = 5;
        VipLimitedAccessDialog.GaEventType profile = VipLimitedAccessDialog.GaEventType.PROFILE;
        $SwitchMap$com$lanvaria$saleshuddleapp$utils$SessionNavigator$Screen[profile.ordinal()] = 6;
        VipLimitedAccessDialog.GaEventType expired = VipLimitedAccessDialog.GaEventType.EXPIRED;
        $SwitchMap$com$lanvaria$saleshuddleapp$utils$SessionNavigator$Screen[expired.ordinal()] = 7;
        // A separate array from the one above, so changing a slot in one leaves the other
        // unchanged.
        $SwitchMap$com$lanvaria$saleshuddleapp$utils$SessionNavigator$Screen$ = new int[VipLimitedAccessDialog.GaEventType.values().length];
        $SwitchMap$com$lanvaria$saleshuddleapp$utils$SessionNavigator$Screen$[freshLogin.ordinal()] = 1;
        $SwitchMap$com$lanvaria$saleshuddleapp$utils$SessionNavigator$Screen$[game.ordinal()] = 2;
        $SwitchMap$com$lanvaria$saleshuddleapp$utils$SessionNavigator$Screen$[more.ordinal()] = 3;
        $SwitchMap$com$lanvaria$saleshuddleapp$utils$SessionNavigator$Screen$[notification.ordinal()] = 4;
        $SwitchMap$com$lanvaria$saleshuddleapp$utils$SessionNavigator$Screen$[scorecard.ordinal()] = 5;
        $SwitchMap$com$lanvaria$saleshuddleapp$utils$SessionNavigator$Screen$[profile.ordinal()] = 6;
        $SwitchMap$com$lanvaria$saleshuddleapp$utils$SessionNavigator$Screen$[expired.ordinal()] = 7;
    }
}
