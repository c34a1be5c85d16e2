/*
 * Shows a spin screen whose button draws a random win, shows it at once and reports it to the
 * server under this install's device id. The server's answer message, or the failure's message,
 * then appears as a toast. The shown win does not wait for the server, so the text stays even when
 * the call fails.
 */
package com.gardarex.developingpanda.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.gardarex.developingpanda.R;
import com.gardarex.developingpanda.databinders.network.ApiClient;
import com.gardarex.developingpanda.models.DefaultResponse;
import com.gardarex.developingpanda.utils.AppInstallUtils;

import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SpinTheWheelActivity extends AppCompatActivity {

    /**
     * One generator per screen, reused for every spin.
     */
    private final Random random = new Random();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spin_the_wheel);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        TextView result = findViewById(R.id.result);
        findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // nextInt(10) yields 0 to 9, so points runs from 1 to 10. A draw of 6 shows "You
                // Won 7 UC" and sends "7".
                int points = 1 + random.nextInt(10);
                result.setText("You Won " + points + " UC");
                ApiClient.getInstance().getApi()
                        .addSpinPoints(AppInstallUtils.getDeviceId(SpinTheWheelActivity.this), String.valueOf(points))
                        .enqueue(new Callback<DefaultResponse>() {
                            @Override
                            public void onResponse(Call<DefaultResponse> call, Response<DefaultResponse> response) {
                                // Retrofit leaves the body null for a non-success status, so such
                                // an answer shows no toast.
                                if (response.body() != null) {
                                    Toast.makeText(SpinTheWheelActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(Call<DefaultResponse> call, Throwable t) {
                                Toast.makeText(SpinTheWheelActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        });
            }
        });
    }
}
