/*
 * Stand-in for Google Sign-In (com.google.android.gms:play-services-auth), which no registry here
 * serves: written for this project from its callers, not Google's code. No Google service is
 * asked: the sign-in intent carries the options, and its result is whatever account the screen
 * that answered it put in (under EXTRA_ACCOUNT); without one, sign-in fails with ApiException.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import androidx.annotation.Nullable;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {

    /** The result intent's extra holding the signed-in GoogleSignInAccount. */
    public static final String EXTRA_ACCOUNT = "googleSignInAccount";
    /** The status code of a sign-in the user backed out of. */
    private static final int SIGN_IN_CANCELLED = 12501;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    /**
     * The account the sign-in result carries, with its id token; a missing result fails with
     * INTERNAL_ERROR, a result with no account with SIGN_IN_CANCELLED.
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(@Nullable Intent data) {
        if (data == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.INTERNAL_ERROR)));
        }
        GoogleSignInAccount account = data.getParcelableExtra(EXTRA_ACCOUNT);
        if (account == null) {
            return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED)));
        }
        return Tasks.forResult(account);
    }
}
