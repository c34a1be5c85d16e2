// Stand-in for the sign-in service: the account signed in on the device is given by the settings
// signin.google.email and signin.google.name; without an email none is signed in.
package com.google.android.gms.auth.api.signin;

import android.content.Context;

public class GoogleSignIn {

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        String email = System.getProperty("signin.google.email");
        return email == null ? null : new GoogleSignInAccount(email, System.getProperty("signin.google.name", ""));
    }
}
