package com.zalvovel.goodmorning.weldania;

import logging.AppLog;

/**
 * What the editors' close icon and the card maker's back run before their own closing steps.
 */
public final class CloseAction {
    private CloseAction() {
    }

    public static void perform() {
        AppLog.log("close");
    }
}
