/*
 * Wraps the notificationlist array of the notifications answer; the list stays null when the key
 * is absent.
 */
package com.gardarex.developingpanda.models.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationResponse {

    @SerializedName("notificationlist")
    @Expose
    private List<Notificationlist> notificationlist = null;

    public List<Notificationlist> getNotificationlist() {
        return notificationlist;
    }
}
