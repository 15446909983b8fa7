package com.dalnonex.app.data.remote;

import com.google.gson.annotations.SerializedName;

/**
 * Response body of the form {"message": ...}.
 */
public class APIMessage extends BaseResponse {
    @SerializedName("message") String message;

    public String getMessage() {
        return message;
    }
}
