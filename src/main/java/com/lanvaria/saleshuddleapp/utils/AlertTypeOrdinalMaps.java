/*
 * Builds two int tables indexed by DialogHelper.DialogType ordinal, each turning a dialog type
 * into a switch case number, with 0 for any constant a table does not list. The first covers six
 * types numbered 1 to 6. The second covers nine types, including APP_PERMISSION_DIALOG and the
 * single- and double-action dialogs, and it numbers the shared types differently.
 */
package com.lanvaria.saleshuddleapp.utils;

/**
 * Ordinal lookup tables for switch statements over {@link DialogHelper.DialogType} (formerly AlertDialogs.AlertType).
 */
public final class AlertTypeOrdinalMaps {
    public static final int[] $SwitchMap$com$lanvaria$saleshuddleapp$utils$AlertDialogs$AlertType = new int[DialogHelper.DialogType.values().length];
    public static final int[] $SwitchMap$com$lanvaria$saleshuddleapp$utils$AlertDialogs$AlertType$;

    static {
        // The locals are reused when the second table is filled, so both tables are keyed by the
        // same constants.
        DialogHelper.DialogType forceUpdate = DialogHelper.DialogType.FORCE_UPDATE;
        $SwitchMap$com$lanvaria$saleshuddleapp$utils$AlertDialogs$AlertType[forceUpdate.ordinal()] = 1;
        DialogHelper.DialogType serverDown = DialogHelper.DialogType.SERVER_DOWN;
        $SwitchMap$com$lanvaria$saleshuddleapp$utils$AlertDialogs$AlertType[serverDown.ordinal()] = 2;
        DialogHelper.DialogType apiError = DialogHelper.DialogType.API_ERROR;
        $SwitchMap$com$lanvaria$saleshuddleapp$utils$AlertDialogs$AlertType[apiError.ordinal()] = 3;
        DialogHelper.DialogType noNetworkOnGame = DialogHelper.DialogType.NO_NETWORK_ON_GAME;
        $SwitchMap$com$lanvaria$saleshuddleapp$utils$AlertDialogs$AlertType[noNetworkOnGame.ordinal()] = 4;
        DialogHelper.DialogType gameError = DialogHelper.DialogType.GAME_ERROR;
        $SwitchMap$com$lanvaria$saleshuddleapp$utils$AlertDialogs$AlertType[gameError.ordinal()] = 5;
        DialogHelper.DialogType resendActivationLink = DialogHelper.DialogType.RESEND_ACTIVATION_LINK;
        $SwitchMap$com$lanvaria$saleshuddleapp$utils$AlertDialogs$AlertType[resendActivationLink.ordinal()] = 6;
        // The numbering here is independent of the first table. For example, FORCE_UPDATE is 1
        // there but 8 here, and API_ERROR is 3 there but 2 here, so a switch must read the table
        // it was written against.
        $SwitchMap$com$lanvaria$saleshuddleapp$utils$AlertDialogs$AlertType$ = new int[DialogHelper.DialogType.values().length];
        $SwitchMap$com$lanvaria$saleshuddleapp$utils$AlertDialogs$AlertType$[DialogHelper.DialogType.APP_PERMISSION_DIALOG.ordinal()] = 1;
        $SwitchMap$com$lanvaria$saleshuddleapp$utils$AlertDialogs$AlertType$[apiError.ordinal()] = 2;
        $SwitchMap$com$lanvaria$saleshuddleapp$utils$AlertDialogs$AlertType$[gameError.ordinal()] = 3;
        $SwitchMap$com$lanvaria$saleshuddleapp$utils$AlertDialogs$AlertType$[DialogHelper.DialogType.DIALOG_WITH_SINGLE_ACTION.ordinal()] = 4;
        $SwitchMap$com$lanvaria$saleshuddleapp$utils$AlertDialogs$AlertType$[DialogHelper.DialogType.DIALOG_WITH_DOUBLE_ACTION.ordinal()] = 5;
        $SwitchMap$com$lanvaria$saleshuddleapp$utils$AlertDialogs$AlertType$[serverDown.ordinal()] = 6;
        $SwitchMap$com$lanvaria$saleshuddleapp$utils$AlertDialogs$AlertType$[noNetworkOnGame.ordinal()] = 7;
        $SwitchMap$com$lanvaria$saleshuddleapp$utils$AlertDialogs$AlertType$[forceUpdate.ordinal()] = 8;
        $SwitchMap$com$lanvaria$saleshuddleapp$utils$AlertDialogs$AlertType$[resendActivationLink.ordinal()] = 9;
    }
}
