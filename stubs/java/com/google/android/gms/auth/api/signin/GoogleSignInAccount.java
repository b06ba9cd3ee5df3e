/*
 * Stand-in for Google Sign-In (com.google.android.gms:play-services-auth), which no registry here
 * serves: written for this project from its callers, not Google's code. The signed-in account a
 * sign-in result carries (GoogleSignIn.EXTRA_ACCOUNT).
 */
package com.google.android.gms.auth.api.signin;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.Nullable;

public class GoogleSignInAccount implements Parcelable {

    @Nullable
    private final String idToken;

    public GoogleSignInAccount(@Nullable String idToken) {
        this.idToken = idToken;
    }

    /** The id token for the client id the options asked it for, or null. */
    @Nullable
    public String getIdToken() {
        return idToken;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(idToken);
    }

    public static final Creator<GoogleSignInAccount> CREATOR = new Creator<GoogleSignInAccount>() {
        @Override
        public GoogleSignInAccount createFromParcel(Parcel in) {
            return new GoogleSignInAccount(in.readString());
        }

        @Override
        public GoogleSignInAccount[] newArray(int size) {
            return new GoogleSignInAccount[size];
        }
    };
}
