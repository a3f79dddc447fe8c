/*
 * perform does nothing and returns at once, and the private constructor stops instances.
 */
package com.zalvovel.goodmorning.weldania;

/**
 * What the editors' close icon and the card maker's back run before their own closing steps:
 * nothing needs doing here.
 */
public final class CloseAction {
    private CloseAction() {
    }

    public static void perform() {
    }
}
