/*
 * Declares the server endpoints as Retrofit calls. Each method builds one request and returns a
 * Call that the caller must execute or enqueue. All but one send form-encoded POST fields, and
 * most identify the user by a device id field.
 */
package com.gardarex.developingpanda.api;

import com.gardarex.developingpanda.models.DefaultResponse;
import com.gardarex.developingpanda.models.appdata.AppDataResponse;
import com.gardarex.developingpanda.models.notification.NotificationResponse;
import com.gardarex.developingpanda.models.redeem.BalanceDisplayResponse;
import com.gardarex.developingpanda.models.referralslist.ReferralListResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface Api {

    /**
     * Field names are sent exactly as written and are case-sensitive. This call and the next four
     * use "DeviceId", while addPoints, addSpinPoints and appData use "DeviceID".
     */
    @FormUrlEncoded
    @POST("getWalletBalance")
    Call<BalanceDisplayResponse> displayBalance(@Field("DeviceId") String DeviceId);

    @FormUrlEncoded
    @POST("joinRoyalPass")
    Call<DefaultResponse> joinRoyalPass(@Field("DeviceId") String DeviceId,
                                        @Field("CharacterId") String CharacterId,
                                        @Field("Username") String Username);

    /**
     * The amount goes as text, so the caller does the formatting; the option and details are
     * passed through unchanged.
     */
    @FormUrlEncoded
    @POST("redeembalance")
    Call<DefaultResponse> sendRedeemRequest(@Field("DeviceId") String DeviceId,
                                            @Field("redeemAmount") String redeemAmount,
                                            @Field("redeemOption") String redeemOption,
                                            @Field("redeemDetails") String redeemDetails,
                                            @Field("Username") String Username);

    @FormUrlEncoded
    @POST("createuser")
    Call<DefaultResponse> createUser(@Field("UplineReferCode") String UplineReferCode,
                                     @Field("DeviceId") String DeviceId,
                                     @Field("Username") String Username,
                                     @Field("MobileNumber") String MobileNumber,
                                     @Field("Email") String Email,
                                     @Field("Gender") String Gender);

    /**
     * Posts only the device id to isuserexist; the answer comes back as a DefaultResponse.
     */
    @FormUrlEncoded
    @POST("isuserexist")
    Call<DefaultResponse> userLogin(@Field("DeviceId") String DeviceId);

    /**
     * The point value is an int that Retrofit sends as decimal text, so 50 points go as
     * CurrentBalance=50. addSpinPoints takes a string that is already formatted.
     */
    @FormUrlEncoded
    @POST("addPoints")
    Call<DefaultResponse> addPoints(@Field("DeviceID") String DeviceID,
                                    @Field("CurrentBalance") int CurrentBalance,
                                    @Field("AppName") String AppName,
                                    @Field("ReferCode") String ReferCode);

    @FormUrlEncoded
    @POST("addSpinPoints")
    Call<DefaultResponse> addSpinPoints(@Field("DeviceID") String DeviceID,
                                        @Field("CurrentBalance") String CurrentBalance);

    @FormUrlEncoded
    @POST("allappdata")
    Call<AppDataResponse> appData(@Field("DeviceID") String DeviceID);

    @FormUrlEncoded
    @POST("contactus")
    Call<DefaultResponse> sendContactDetails(@Field("Mobile") String Mobile,
                                             @Field("Title") String Title,
                                             @Field("ProblemDescription") String ProblemDescription);

    @GET("allnotification")
    Call<NotificationResponse> getNotification();

    /**
     * Lists first-level referrals for a refer code, the same kind of code that addPoints sends.
     */
    @FormUrlEncoded
    @POST("getLevelOneReferralsList")
    Call<ReferralListResponse> referralLevelOne(@Field("ReferCode") String ReferCode);

}
