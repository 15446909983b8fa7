package com.dalnonex.app.data.remote;

import com.google.gson.annotations.SerializedName;

/**
 * Body of GET token: {"token": ...}.
 */
public class APIToken {
    @SerializedName("token") String token;

    public String getToken() {
        return token;
    }
}
