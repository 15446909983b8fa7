package com.dalnonex.app.data.remote;

import com.google.gson.annotations.SerializedName;

/**
 * Response body of the form {"data": ..., "meta": ...}.
 */
public class APIHelper<D, M> extends BaseResponse {
    @SerializedName("data") D data;
    @SerializedName("meta") M meta;

    public D getData() {
        return data;
    }

    public M getMeta() {
        return meta;
    }
}
