package com.dalnonex.app.data.remote;

import com.google.gson.annotations.SerializedName;

/**
 * Meta part of the list responses: the page served, its size and the total number of rows.
 */
public class MetaPagination {
    @SerializedName("page") int page;
    @SerializedName("size") int size;
    @SerializedName("total") int total;
}
