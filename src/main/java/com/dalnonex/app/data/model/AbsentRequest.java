/*
 * Carries an absence request to and from the API through Gson and the @SerializedName keys, and
 * between Android components through Parcel. The parcel constructor and writeToParcel must read
 * and write the same fields in the same order: int, string, int, six strings, a long for the date,
 * then two strings. The date travels as epoch milliseconds, with -1 standing for null.
 */
package com.dalnonex.app.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.util.Date;

/**
 * A parent's request to excuse a child's absence. An id of 0 or less marks one not yet sent.
 * The picked picture (imgFile) is transient: kept out of JSON and of parcels.
 */
public class AbsentRequest implements Parcelable {
    /**
     * Defaults to 0 and has no setter, so a request built locally keeps 0 unless Gson or a parcel
     * supplies a value.
     */
    @SerializedName("id") int id;
    @SerializedName("schid") String schId;
    @SerializedName("school_id") int schoolId;
    @SerializedName("student_name") String studentName;
    @SerializedName("nisn") String nisn;
    @SerializedName("nik") String nik;
    @SerializedName("abstype_udc") String absTypeUDC;
    @SerializedName("abstype_desc") String absTypeDesc;
    @SerializedName("description") String description;
    @SerializedName("absence_date") Date absenceDate;
    @SerializedName("req_img") String reqImg;
    @SerializedName("doc_link") String docLink;
    /**
     * Gson skips transient fields and the parcel methods never write this one, so a request read
     * back from either has a null imgFile.
     */
    transient File imgFile;

    /**
     * Leaves every field at its Java default: id is 0 and every object field, the date included,
     * is null.
     */
    public AbsentRequest() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. A new field has to go in at the same
     * position in both.
     */
    protected AbsentRequest(Parcel in) {
        id = in.readInt();
        schId = in.readString();
        schoolId = in.readInt();
        studentName = in.readString();
        nisn = in.readString();
        nik = in.readString();
        absTypeUDC = in.readString();
        absTypeDesc = in.readString();
        description = in.readString();
        long date = in.readLong();
        // For example, a date of 1500000000000 ms is written as that long and rebuilt as new
        // Date(1500000000000), while a null date was written as -1 and comes back as null.
        absenceDate = date == -1 ? null : new Date(date);
        reqImg = in.readString();
        docLink = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(schId);
        dest.writeInt(schoolId);
        dest.writeString(studentName);
        dest.writeString(nisn);
        dest.writeString(nik);
        dest.writeString(absTypeUDC);
        dest.writeString(absTypeDesc);
        dest.writeString(description);
        dest.writeLong(absenceDate == null ? -1 : absenceDate.getTime());
        dest.writeString(reqImg);
        dest.writeString(docLink);
    }

    @Override
    public int describeContents() {
        // Zero, because the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android looks this static field up by name to rebuild the object from a parcel. newArray
     * builds typed arrays of the given size.
     */
    public static final Creator<AbsentRequest> CREATOR = new Creator<AbsentRequest>() {
        @Override
        public AbsentRequest createFromParcel(Parcel in) {
            return new AbsentRequest(in);
        }

        @Override
        public AbsentRequest[] newArray(int size) {
            return new AbsentRequest[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getSchId() {
        return schId;
    }

    public void setSchId(String schId) {
        this.schId = schId;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getNisn() {
        return nisn;
    }

    public void setNisn(String nisn) {
        this.nisn = nisn;
    }

    public String getNik() {
        return nik;
    }

    public void setNik(String nik) {
        this.nik = nik;
    }

    public String getAbsTypeUDC() {
        return absTypeUDC;
    }

    public void setAbsTypeUDC(String absTypeUDC) {
        this.absTypeUDC = absTypeUDC;
    }

    public String getAbsTypeDesc() {
        return absTypeDesc;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Date getAbsenceDate() {
        return absenceDate;
    }

    public void setAbsenceDate(Date absenceDate) {
        this.absenceDate = absenceDate;
    }

    public String getReqImg() {
        return reqImg;
    }

    public void setDocLink(String docLink) {
        this.docLink = docLink;
    }

    public File getImgFile() {
        return imgFile;
    }

    public void setImgFile(File imgFile) {
        this.imgFile = imgFile;
    }
}
