/*
 * Holds one entry of the appdata list, with each field bound by Gson to a capitalized JSON key;
 * the class does no validation, so values come back exactly as parsed.
 */
package com.gardarex.developingpanda.models.appdata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Appdatum {

    /**
     * The SR key lands in sR and is reached through getSR and setSR; as with every Integer field
     * here, an absent key leaves it null, and unboxing that null into an int throws
     * NullPointerException.
     */
    @SerializedName("SR")
    @Expose
    private Integer sR;

    @SerializedName("AppName")
    @Expose
    private String appName;

    @SerializedName("AppUrl")
    @Expose
    private String appUrl;

    @SerializedName("AppImageUrl")
    @Expose
    private String appImageUrl;

    @SerializedName("InstallPoints")
    @Expose
    private Integer installPoints;

    @SerializedName("UsersInstalled")
    @Expose
    private Integer usersInstalled;

    @SerializedName("AppPackageName")
    @Expose
    private String appPackageName;

    public Integer getSR() {
        return sR;
    }

    public void setSR(Integer sR) {
      this.sR = sR;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getAppImageUrl() {
        return appImageUrl;
    }

    public void setAppImageUrl(String appImageUrl) {
        this.appImageUrl = appImageUrl;
    }

    public Integer getInstallPoints() {
        return installPoints;
    }

    public void setInstallPoints(Integer installPoints) {
        this.installPoints = installPoints;
    }

    public Integer getUsersInstalled() {
        return usersInstalled;
    }

    public void setUsersInstalled(Integer usersInstalled) {
        this.usersInstalled = usersInstalled;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    /**
     * Setters let code build or change an entry without parsing; Gson itself writes the fields
     * directly rather than through these methods.
     */
    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }
}
