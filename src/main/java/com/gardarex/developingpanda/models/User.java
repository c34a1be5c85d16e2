/*
 * Holds the user fields Gson maps from the Username, Email and ReferCode keys of a server answer;
 * SharedPrefManager also builds one from stored preferences.
 */
package com.gardarex.developingpanda.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class User {

    @SerializedName("Username")
    @Expose
    private String username;

    @SerializedName("Email")
    @Expose
    private String email;

    @SerializedName("ReferCode")
    @Expose
    private String referCode;

    public User(String username, String email, String referCode) {
        this.username = username;
        this.email = email;
        this.referCode = referCode;
    }

    public String getUsername() {
        return username;
    }

    public String getEmail() {
        return email;
    }

    public String getReferCode() {
        return referCode;
    }
}
