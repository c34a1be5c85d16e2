/*
 * Shows the user's wallet figures and lets them ask for a payout. onCreateView binds the views,
 * then fetches the balance and arms the redeem button. A tap that passes the checks calls
 * sendRedeemRequest. Every outcome of that request (success, rejection or network failure) calls
 * displayBalance again so the figures match the server. Two spinners are used: progress for the
 * redeem call and progress2 for the balance load.
 */
package com.gardarex.developingpanda.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.gardarex.developingpanda.R;
import com.gardarex.developingpanda.databinders.network.ApiClient;
import com.gardarex.developingpanda.models.DefaultResponse;
import com.gardarex.developingpanda.models.redeem.BalanceDisplayResponse;
import com.gardarex.developingpanda.models.redeem.Message;
import com.gardarex.developingpanda.storage.SharedPrefManager;
import com.gardarex.developingpanda.utils.AppInstallUtils;
import com.github.ybq.android.spinkit.SpinKitView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyMoneyFragment extends Fragment {

    View view;
    SpinKitView progress,progress2;
    TextView currentBal,incomeBal,withdraw,payTMNumber,redeemAmount;
    ImageView image;
    /**
     * Balance rows from the last response that had a body; only the first element is shown.
     */
    List<Message> list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_my_money,container,false);
        currentBal = (TextView) view.findViewById(R.id.currentbal);
        incomeBal = (TextView) view.findViewById(R.id.incomebal);
        withdraw = (TextView) view.findViewById(R.id.withdraw);
        payTMNumber = (TextView) view.findViewById(R.id.editTextPaytmnum);
        redeemAmount = (TextView) view.findViewById(R.id.editTextAmount);
        image = (ImageView) view.findViewById(R.id.image);
        progress = (SpinKitView) view.findViewById(R.id.progress);
        progress2 = (SpinKitView) view.findViewById(R.id.progress2);
        displayBalance();
        // Only attaches the click listener. No request is made until the button is tapped.
        redeemBalance();
        return view;
    }



    private void redeemBalance() {
        view.findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any number text whose length is not exactly 10 is rejected here, empty input
                // included since its length is 0. For example, 9 digits shows the error and moves
                // focus to the field.
                if((payTMNumber.getText().toString().length()!=10)){
                    payTMNumber.setError("Enter Valid PayTM Number");
                    payTMNumber.requestFocus();
                }
                else if(payTMNumber.getText().toString().isEmpty()){
                    payTMNumber.setError("Enter Valid PayTM Number");
                    payTMNumber.requestFocus();
                }
                else if(redeemAmount.getText().toString().isEmpty()){
                    redeemAmount.setError("Enter Points");
                    redeemAmount.requestFocus();
                }else {
                    // Sends a fixed game name with the request.
                    sendRedeemRequest("PUBG");
                }
            }
        });
    }

    /**
     * The amount and number are sent as raw field text. The spinner stays visible until the answer
     * or a failure.
     */
    public void sendRedeemRequest(String gameName){
        progress.setVisibility(View.VISIBLE);
        ApiClient.getInstance().getApi()
                .sendRedeemRequest(AppInstallUtils.getUserId(getActivity()),
                        redeemAmount.getText().toString(), gameName,payTMNumber.getText().toString(),
                        SharedPrefManager.getInstance(getActivity()).getUser().getUsername())
                .enqueue(new Callback<DefaultResponse>(){

                    @Override
                    public void onResponse(Call<DefaultResponse> call, Response<DefaultResponse> response) {
                        // the screen may be gone by the time the answer comes
                        if(getActivity()==null) return;
                        // Only a 201 with a body counts as success, and it shows the server's
                        // message. A 201 with an empty body falls through to the generic error
                        // branch.
                        if(response.code()==201 && response.body()!=null) {
                            progress.setVisibility(View.GONE);
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            displayBalance();
                        }else if(response.code()==422){
                            progress.setVisibility(View.GONE);
                            Toast.makeText(getActivity(), "Not Enough Balance Or Enter Valid Amount", Toast.LENGTH_LONG).show();
                            displayBalance();
                        }else{
                            progress.setVisibility(View.GONE);
                            Toast.makeText(getActivity(), "Some Error Occurred", Toast.LENGTH_LONG).show();
                            displayBalance();
                        }
                    }

                    @Override
                    public void onFailure(Call<DefaultResponse> call, Throwable t) {
                        if(getActivity()==null) return;
                        progress.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_LONG).show();
                        displayBalance();
                    }
                });
    }



    public void displayBalance(){
        // progress2 is never shown here, only hidden when an answer arrives. So it is visible only
        // until the first load finishes.
        ApiClient.getInstance().getApi()
                .displayBalance(AppInstallUtils.getUserId(getActivity()))
                .enqueue(new Callback<BalanceDisplayResponse>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResponse(Call<BalanceDisplayResponse> call, Response<BalanceDisplayResponse> response) {
                        // With no body, list keeps whatever an earlier load stored, so the figures
                        // shown stay the previous ones rather than being cleared.
                        if(response.body()!=null){
                            list = response.body().getMessage();
                        }
                        // Hidden for every HTTP answer, error codes included.
                        progress2.setVisibility(View.GONE);
                        if(list!=null && !list.isEmpty()){
                            // The Integer values become text through concatenation; for example,
                            // 150 becomes "150".
                            currentBal.setText(list.get(0).getCurrentBalance()+"");
                            incomeBal.setText(list.get(0).getLifeTimeEarned()+"");
                            withdraw.setText(list.get(0).getBalWithdrawed()+"");
                        }
                    }

                    @Override
                    public void onFailure(Call<BalanceDisplayResponse> call, Throwable t) {
                        // On failure, the text views keep their layout defaults or earlier values.
                        progress2.setVisibility(View.GONE);
                    }
                });
    }
}
