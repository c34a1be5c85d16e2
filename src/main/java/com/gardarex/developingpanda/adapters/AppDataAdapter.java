/*
 * Fills a RecyclerView with apps the user can install for points; each row opens the app's link
 * and then verifies the install. Binding reads each Appdatum, and the verified set of package
 * names, shared by every row and click handler, decides whether a row is shown open or already
 * installed. A verify click checks the package on the device, blocks the row and asks the server
 * to add the app's points. A failed request takes the package out of the set and rebinds all rows.
 */
package com.gardarex.developingpanda.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.gardarex.developingpanda.R;
import com.gardarex.developingpanda.utils.AppInstallUtils;
import com.gardarex.developingpanda.databinders.network.ApiClient;
import com.gardarex.developingpanda.models.DefaultResponse;
import com.gardarex.developingpanda.models.appdata.Appdatum;
import com.gardarex.developingpanda.storage.SharedPrefManager;
import com.github.ybq.android.spinkit.SpinKitView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppDataAdapter extends RecyclerView.Adapter<AppDataAdapter.AppDataViewHolder> {

    private Context context;
    private List<Appdatum> list;
    private SpinKitView progress;
    /**
     * Package names confirmed during this adapter's life. The set is not saved, so a new adapter
     * starts empty, and two items with the same package name share one state.
     */
    private Set<String> verified = new HashSet<>();

    public AppDataAdapter(Context context, List<Appdatum> list, SpinKitView progress) {
        this.context = context;
        this.list = list;
        this.progress = progress;
    }


    @Override
    public AppDataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.install_list, parent, false);

        return new AppDataViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(AppDataViewHolder holder, int position) {

        // The item is final so the click handlers below capture this row's item; each bind
        // replaces the handlers, so a recycled view acts on the item it now shows.
        final Appdatum singleAppData = list.get(position);

        holder.appName.setText(singleAppData.getAppName());
        Glide.with(holder.appIcon.getContext())
                .load(singleAppData.getAppImageUrl())
                .into(holder.appIcon);
        // a row shows its own app's state, also when a view of another row is bound to it again
        boolean installed = verified.contains(singleAppData.getAppPackageName());
        // For an item worth 50 install points, an open row reads "You Earn 50 UC".
        holder.points.setText(installed ? "Already Installed" : "You Earn " + singleAppData.getInstallPoints() + " UC");
        holder.btnInstall.setText(installed ? "Installed" : "Install");
        holder.btnInstall.setBackgroundResource(installed ? R.drawable.button_install_blocked : R.drawable.button_install);
        holder.btnInstall.setEnabled(!installed);
        holder.btnVerify.setText(installed ? "Installed" : "Verify");
        holder.btnVerify.setBackgroundResource(installed ? R.drawable.button_install_blocked : R.drawable.button_install);
        holder.btnVerify.setEnabled(!installed);

        //Applying Click Listener to open a App Url
        holder.btnInstall.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View view) {
                // The link comes from the item, and ACTION_VIEW lets the system choose what opens
                // it; the toast shows after the activity is started.
                Uri uri = Uri.parse(singleAppData.getAppUrl());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                context.startActivity(intent);
                Toast.makeText(context, "App Installation is Mandatory", Toast.LENGTH_LONG).show();
            }
        });

        //Applying Click Listener to verify an app
        holder.btnVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Verification only checks that the package is present on the device at this
                // moment, so opening the link without installing ends in the failure toast.
                if (AppInstallUtils.isInstalled(singleAppData.getAppPackageName(), context)) {
                    // The package is added before the request is sent, so the row stays blocked
                    // while the call runs, and a rebind in the meantime still shows it as
                    // installed.
                    verified.add(singleAppData.getAppPackageName());
                    holder.btnVerify.setText("Installed");
                    holder.btnVerify.setBackgroundResource(R.drawable.button_install_blocked);
                    holder.btnVerify.setEnabled(false);
                    holder.btnInstall.setText("Installed");
                    holder.btnInstall.setBackgroundResource(R.drawable.button_install_blocked);
                    holder.btnInstall.setEnabled(false);
                    holder.points.setText("Already Installed");
                    // Sends the device id, the item's point value and name, and the stored user's
                    // refer code. enqueue returns at once, so the row is already marked before any
                    // reply arrives.
                    ApiClient.getInstance().getApi()
                            .addPoints(AppInstallUtils.getDeviceId(context)
                                    , singleAppData.getInstallPoints()
                                    , singleAppData.getAppName()
                                    , SharedPrefManager.getInstance(context).getUser().getReferCode())
                            .enqueue(new Callback<DefaultResponse>() {
                                @Override
                                public void onResponse(Call<DefaultResponse> call, Response<DefaultResponse> response) {
                                    // A body that reports an error only shows its message and the
                                    // package stays in the set; a missing body shows nothing.
                                    if (response.body() != null && response.body().isError()) {
                                        Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onFailure(Call<DefaultResponse> call, Throwable t) {
                                    // the points were not added: the app can be verified again
                                    verified.remove(singleAppData.getAppPackageName());
                                    // Every row is rebound, so wherever this package's row now
                                    // sits, its buttons show as open again.
                                    notifyDataSetChanged();
                                    Toast.makeText(context, t.getMessage(), Toast.LENGTH_LONG).show();
                                }
                            });

                } else
                    Toast.makeText(context, "Your Task Got Failed", Toast.LENGTH_SHORT).show();
            }
        });

        // Runs on every bind, but only the first bound row takes the spinner away, so an empty
        // list leaves it showing.
        progress.setVisibility(View.GONE);

    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Finds the row's views once per inflated layout, so binding does not search the view tree
     * again.
     */
    class AppDataViewHolder extends RecyclerView.ViewHolder {

        ImageView appIcon;
        TextView appName, points;
        Button btnInstall, btnVerify;

        AppDataViewHolder(View view) {
            super(view);
            appIcon = view.findViewById(R.id.appIcon);
            appName = view.findViewById(R.id.appName);
            points = view.findViewById(R.id.points);
            btnInstall = view.findViewById(R.id.btnInstall);
            btnVerify = view.findViewById(R.id.btnVerify);

        }
    }


}
