// Stand-in for Google Sign-In's GoogleSignInAccount (a sign-in service not available here).
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

/**
 * Play services' class also has getId, getGivenName and getFamilyName; this stub lacks them.
 */
public class GoogleSignInAccount {

    private final String email;
    private final String displayName;
    private final String idToken;
    private final Uri photoUrl;

    GoogleSignInAccount(String email, String displayName, String idToken, Uri photoUrl) {
        this.email = email;
        this.displayName = displayName;
        this.idToken = idToken;
        this.photoUrl = photoUrl;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getIdToken() {
        return idToken;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }
}
