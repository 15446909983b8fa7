// Stand-in for Google Sign-In's GoogleSignInClient (a sign-in service not available here).
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {

    GoogleSignInClient() {
    }

    public Intent getSignInIntent() {
        return new Intent(GoogleSignIn.ACTION_SIGN_IN);
    }

    /** The stand-in keeps no signed-in account, so there is nothing to forget. */
    public void signOut() {
    }
}
