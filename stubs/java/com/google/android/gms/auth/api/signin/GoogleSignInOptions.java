/*
 * Stand-in for Google Sign-In (com.google.android.gms:play-services-auth), which no registry here
 * serves: written for this project from its callers, not Google's code. The options a sign-in
 * asks for; the sign-in intent carries them.
 */
package com.google.android.gms.auth.api.signin;

import android.os.Bundle;
import com.google.android.gms.common.api.Scope;
import java.util.ArrayList;

/**
 * Options are kept as a Bundle that the sign-in intent copies; the no-argument Builder is private
 * here, unlike the library's public one.
 */
public class GoogleSignInOptions {

    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new Builder().requestId().requestProfile().build();

    private final Bundle options;

    private GoogleSignInOptions(Bundle options) {
        this.options = options;
    }

    Bundle toBundle() {
        return new Bundle(options);
    }

    public static final class Builder {
        private final Bundle options;
        private final ArrayList<String> scopes;

        private Builder() {
            options = new Bundle();
            scopes = new ArrayList<>();
        }

        public Builder(GoogleSignInOptions from) {
            options = from.toBundle();
            ArrayList<String> given = options.getStringArrayList("scopes");
            scopes = given != null ? given : new ArrayList<>();
        }

        /**
         * A second, different id just replaces the first here; the library throws instead.
         */
        public Builder requestIdToken(String serverClientId) {
            options.putString("idTokenClientId", serverClientId);
            return this;
        }

        public Builder requestServerAuthCode(String serverClientId) {
            options.putString("serverAuthCodeClientId", serverClientId);
            return this;
        }

        public Builder requestEmail() {
            return requestScopes(new Scope("email"));
        }

        public Builder requestId() {
            return requestScopes(new Scope("openid"));
        }

        public Builder requestProfile() {
            return requestScopes(new Scope("profile"));
        }

        public Builder requestScopes(Scope scope, Scope... more) {
            add(scope);
            for (Scope each : more) add(each);
            return this;
        }

        private void add(Scope scope) {
            if (!scopes.contains(scope.getScopeUri())) scopes.add(scope.getScopeUri());
        }

        public GoogleSignInOptions build() {
            Bundle built = new Bundle(options);
            built.putStringArrayList("scopes", new ArrayList<>(scopes));
            return new GoogleSignInOptions(built);
        }
    }
}
