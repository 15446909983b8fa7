/*
 * Holds one month of a child's attendance counts as plain ints that Gson fills from the JSON keys
 * named in @SerializedName. The class exposes getters only. A key absent from the JSON leaves its
 * field at 0, since the implicit no-argument constructor sets nothing.
 */
package com.dalnonex.app.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A child's attendance counts for one month.
 */
public class AttendanceSummary {
    /**
     * Month and year are kept as two separate ints that together identify which month the counts
     * cover.
     */
    @SerializedName("month_scan_date") int monthScanDate;
    @SerializedName("year_scan_date") int yearScanDate;
    @SerializedName("dta") int dta;
    @SerializedName("dtr") int dtr;
    @SerializedName("dtl") int dtl;
    @SerializedName("pca") int pca;
    @SerializedName("pcr") int pcr;
    @SerializedName("pcp") int pcp;
    @SerializedName("skt") int skt;
    @SerializedName("izn") int izn;
    @SerializedName("tms") int tms;

    public int getMonthScanDate() {
        return monthScanDate;
    }

    public int getYearScanDate() {
        return yearScanDate;
    }

    public int getDta() {
        return dta;
    }

    public int getDtr() {
        return dtr;
    }

    public int getDtl() {
        return dtl;
    }

    public int getPca() {
        return pca;
    }

    public int getPcr() {
        return pcr;
    }

    public int getPcp() {
        return pcp;
    }

    public int getSkt() {
        return skt;
    }

    public int getIzn() {
        return izn;
    }

    public int getTms() {
        return tms;
    }
}
