/*
 * Holds the signed-in parent's profile. Gson fills it from the API's JSON, and PreferencesHelper
 * writes and reads it with the same @SerializedName keys, so renaming a key changes both the API
 * mapping and the stored form.
 */
package com.dalnonex.app.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in parent, as the API sends it; also kept in the preferences as JSON.
 */
public class User {
    @SerializedName("first_name") String firstName;
    @SerializedName("last_name") String lastName;
    @SerializedName("email") String email;
    @SerializedName("user_img") String userImg;
    @SerializedName("company") String company;
    @SerializedName("phone") String phone;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getCompany() {
        return company;
    }

    public String getPhone() {
        return phone;
    }
}
