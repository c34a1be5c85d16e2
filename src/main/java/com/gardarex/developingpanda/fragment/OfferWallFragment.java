/*
 * Loads the app-install tasks offered to the current user and lists them in a RecyclerView.
 * onCreateView sends the request with the user id. When the answer has a body, the list goes to
 * AppDataAdapter together with the spinner, and an empty list also brings up a notice dialog. On
 * network failure the spinner is hidden and the error text is shown.
 */
package com.gardarex.developingpanda.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.gardarex.developingpanda.R;
import com.gardarex.developingpanda.adapters.AppDataAdapter;
import com.gardarex.developingpanda.databinders.network.ApiClient;
import com.gardarex.developingpanda.models.appdata.AppDataResponse;
import com.gardarex.developingpanda.models.appdata.Appdatum;
import com.gardarex.developingpanda.utils.AppInstallUtils;
import com.github.ybq.android.spinkit.SpinKitView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OfferWallFragment extends Fragment {

    View view;
    SpinKitView progress;
    RecyclerView recyclerView;
    /**
     * Task list from the latest answer, also passed to the adapter.
     */
    List<Appdatum> appData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_offer_wall,container,false);
        progress = (SpinKitView) view.findViewById(R.id.progress);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // The layout manager is set before any adapter arrives, since RecyclerView lays nothing
        // out without one.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        ApiClient.getInstance()
                .getApi()
                .appData(AppInstallUtils.getUserId(getActivity()))
                .enqueue(new Callback<AppDataResponse>() {
                    @Override
                    public void onResponse(Call<AppDataResponse> call, Response<AppDataResponse> response) {
                        // the screen may be gone by the time the answer comes
                        if(getActivity()==null) return;
                        // With no body, nothing changes: the spinner stays visible and no adapter
                        // is set.
                        if(response.body()!=null){
                            appData =  response.body().getAppdata();
                            // Only the empty case hides the spinner here. For a non-empty list the
                            // spinner is handed to the adapter instead.
                            if(appData.size()==0){
                                progress.setVisibility(View.GONE);
                                AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                                // Not cancelable, so back or a tap outside cannot dismiss it. The
                                // empty positive handler still closes it, because AlertDialog
                                // buttons dismiss by default.
                                alert.setCancelable(false);
                                alert.setTitle("No App Install Task Present");
                                alert.setPositiveButton("OK!!", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                });
                                AlertDialog dialog = alert.create();
                                dialog.show();
                            }
                            // Set for the empty list too, which leaves the list blank behind the
                            // dialog.
                            recyclerView.setAdapter(new AppDataAdapter(getActivity(),appData,progress));
                        }
                    }

                    @Override
                    public void onFailure(Call<AppDataResponse> call, Throwable t) {
                        if(getActivity()==null) return;
                        progress.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });

        return view;
    }
}
