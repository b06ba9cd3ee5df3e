/*
 * Stand-in for Google Sign-In (com.google.android.gms:play-services-auth), which no registry here
 * serves: written for this project from its callers, not Google's code. See GoogleSignIn.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {

    /** The sign-in request's action; the intent's extras are the requested options. */
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN).putExtras(options.toBundle());
    }
}
