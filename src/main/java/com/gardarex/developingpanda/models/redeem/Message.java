/*
 * Gson model for one balance entry in the redeem balance response. Each field is filled from the
 * JSON key named in its SerializedName.
 */
package com.gardarex.developingpanda.models.redeem;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Message {

    /**
     * Integer rather than int, so a key absent from the JSON leaves the field null instead of 0.
     */
    @SerializedName("CurrentBalance")
    @Expose
    private Integer currentBalance;
    @SerializedName("LifeTimeEarned")
    @Expose
    private Integer lifeTimeEarned;
    @SerializedName("BalWithdrawed")
    @Expose
    private Integer balWithdrawed;

    public Integer getCurrentBalance() {
        return currentBalance;
    }

    public void setCurrentBalance(Integer currentBalance) {
        this.currentBalance = currentBalance;
    }

    public Integer getLifeTimeEarned() {
        return lifeTimeEarned;
    }

    public void setLifeTimeEarned(Integer lifeTimeEarned) {
        this.lifeTimeEarned = lifeTimeEarned;
    }

    public Integer getBalWithdrawed() {
        return balWithdrawed;
    }

    public void setBalWithdrawed(Integer balWithdrawed) {
        this.balWithdrawed = balWithdrawed;
    }

}
