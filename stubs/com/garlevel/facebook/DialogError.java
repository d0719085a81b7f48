/*
 * Stand-in for the error the Facebook client reports from its sign-in dialog.
 */
package com.garlevel.facebook;

public class DialogError extends Exception {

    public DialogError(String message) {
        super(message);
    }
}
