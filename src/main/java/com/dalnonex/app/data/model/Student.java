/*
 * Holds one child's details as Gson reads them from the API's JSON. Being Parcelable, it can be
 * placed in a Bundle or in Intent extras to move between components. Its parcel form is nine
 * values in a fixed order: schid as a string, schoolId as an int, then seven strings. The object
 * offers getters only.
 */
package com.dalnonex.app.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A child registered to the signed-in parent, as the API sends it.
 */
public class Student implements Parcelable {
    @SerializedName("schid") String schid;
    /**
     * An int, so it is written with writeInt, unlike the string fields around it.
     */
    @SerializedName("school_id") int schoolId;
    @SerializedName("name") String name;
    @SerializedName("nisn") String nisn;
    @SerializedName("nik") String nik;
    @SerializedName("class_name") String className;
    @SerializedName("school_name") String schoolName;
    @SerializedName("student_img") String studentImg;
    @SerializedName("school_img") String schoolImg;

    /**
     * Must read in the order writeToParcel writes. Reading schoolId at any other position would
     * misalign every value after it.
     */
    protected Student(Parcel in) {
        schid = in.readString();
        schoolId = in.readInt();
        name = in.readString();
        nisn = in.readString();
        nik = in.readString();
        className = in.readString();
        schoolName = in.readString();
        studentImg = in.readString();
        schoolImg = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(schid);
        dest.writeInt(schoolId);
        dest.writeString(name);
        dest.writeString(nisn);
        dest.writeString(nik);
        dest.writeString(className);
        dest.writeString(schoolName);
        dest.writeString(studentImg);
        dest.writeString(schoolImg);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android reads this static field by name to rebuild a Student from a parcel. newArray backs
     * typed arrays of students.
     */
    public static final Creator<Student> CREATOR = new Creator<Student>() {
        @Override
        public Student createFromParcel(Parcel in) {
            return new Student(in);
        }

        @Override
        public Student[] newArray(int size) {
            return new Student[size];
        }
    };

    public String getSchid() {
        return schid;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public String getName() {
        return name;
    }

    public String getNisn() {
        return nisn;
    }

    public String getNik() {
        return nik;
    }

    public String getClassName() {
        return className;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getStudentImg() {
        return studentImg;
    }

    public String getSchoolImg() {
        return schoolImg;
    }
}
