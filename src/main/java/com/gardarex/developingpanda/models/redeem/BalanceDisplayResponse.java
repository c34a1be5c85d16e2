/*
 * Wraps the balance answer, whose message key holds a list of redeem Message entries; callers read
 * the first one.
 */
package com.gardarex.developingpanda.models.redeem;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BalanceDisplayResponse {

    @SerializedName("message")
    @Expose
    private List<Message> message = null;

    public List<Message> getMessage() {
        return message;
    }
}
