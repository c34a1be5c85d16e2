/*
 * Models the top-level reply, which Gson parses into a flag and a list of Appdatum entries read
 * back through plain getters.
 */
package com.gardarex.developingpanda.models.appdata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson fills these fields from the "error" and "appdata" JSON keys.
 */
public class AppDataResponse {

    @SerializedName("error")
    @Expose
    private Boolean error;

    /**
     * Stays null rather than empty when the reply has no appdata key, so callers must check before
     * iterating.
     */
    @SerializedName("appdata")
    @Expose
    private List<Appdatum> appdata = null;


    public Boolean getError() {
        return error;
    }

    public void setError(Boolean error) {
        this.error = error;
    }

    public List<Appdatum> getAppdata() {
        return appdata;
    }

    public void setAppdata(List<Appdatum> appdata) {
        this.appdata = appdata;
    }
}
