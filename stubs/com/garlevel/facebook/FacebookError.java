/*
 * Stand-in for the error the Facebook client reports from Facebook.
 */
package com.garlevel.facebook;

public class FacebookError extends Exception {

    public FacebookError(String message) {
        super(message);
    }
}
