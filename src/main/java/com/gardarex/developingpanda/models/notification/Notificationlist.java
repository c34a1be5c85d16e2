/*
 * One notification entry as Gson reads it: title, description, date and time, each a plain string
 * as sent, with no parsing of the date or time.
 */
package com.gardarex.developingpanda.models.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Notificationlist {

    @SerializedName("Ntitle")
    @Expose
    private String ntitle;

    @SerializedName("Ndescription")
    @Expose
    private String ndescription;

    @SerializedName("Ndate")
    @Expose
    private String ndate;

    @SerializedName("Ntime")
    @Expose
    private String ntime;

    public String getNtitle() {
        return ntitle;
    }

    public String getNdescription() {
        return ndescription;
    }

    public String getNdate() {
        return ndate;
    }

    public String getNtime() {
        return ntime;
    }
}
