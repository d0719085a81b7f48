/*
 * Stand-in for Facebook's sign-in and Graph API client. Nothing goes over the network: signing
 * in completes at once for the stand-in's user with a new access token, and a request is kept
 * here and answered with the id it was given.
 */
package com.garlevel.facebook;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.UUID;

public class Facebook {

    public interface DialogListener {
        public void onComplete(Bundle values);

        public void onFacebookError(FacebookError e);

        public void onError(DialogError e);

        public void onCancel();
    }

    private String appId;
    private String accessToken;
    private ArrayList<Bundle> requests = new ArrayList<Bundle>();

    public Facebook(String appId) {
        this.appId = appId;
    }

    public void authorize(Activity activity, String[] permissions, DialogListener listener) {
        accessToken = UUID.randomUUID().toString();
        Bundle values = new Bundle();
        values.putString("access_token", accessToken);
        listener.onComplete(values);
    }

    public String request(String path, Bundle parameters, String method) throws FacebookError {
        if (accessToken == null || !accessToken.equals(parameters.getString("access_token"))) {
            throw new FacebookError("Not signed in to " + appId);
        }
        requests.add(parameters);
        return "{\"id\":\"" + requests.size() + "\"}";
    }
}
