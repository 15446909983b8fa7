package com.dalnonex.app.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * One user-defined code of a type (absence types, notification types). Spinners show its
 * description through toString().
 */
public class UDC {
    @SerializedName("id") int id;
    @SerializedName("udc_type") String udcType;
    @SerializedName("udc_value") String udcValue;
    @SerializedName("udc_desc") String udcDesc;

    public UDC(int id, String udcType, String udcValue, String udcDesc) {
        this.id = id;
        this.udcType = udcType;
        this.udcValue = udcValue;
        this.udcDesc = udcDesc;
    }

    public String getUdcValue() {
        return udcValue;
    }

    @Override
    public String toString() {
        return udcDesc;
    }
}
