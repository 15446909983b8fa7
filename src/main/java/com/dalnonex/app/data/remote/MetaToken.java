package com.dalnonex.app.data.remote;

import com.google.gson.annotations.SerializedName;

/**
 * Meta part of the sign-in responses: the access token.
 */
public class MetaToken {
    @SerializedName("token") String token;

    public String getToken() {
        return token;
    }
}
