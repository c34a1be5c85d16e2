/*
 * Sends a user who already has a saved user straight to HomeActivity. Otherwise it shows the form,
 * and the register button stores the typed refer code and the checked gender's label in the shared
 * preferences, then opens HomeActivity with a RegisterActivity extra.
 */
package com.gardarex.developingpanda.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.gardarex.developingpanda.R;
import com.gardarex.developingpanda.storage.SharedPrefManager;

/**
 * The launcher: takes the upline's refer code and the gender, which HomeActivity sends to createuser.
 */
public class RegisterActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isLoggedIn looks only for the ReferCode key that saveUser writes. The ReferCodeEntered
        // key stored below is a different key, so filling this form alone does not count as logged
        // in.
        if (SharedPrefManager.getInstance(this).isLoggedIn()) {
            startActivity(new Intent(this, HomeActivity.class));
            // finish and return keep this screen off the back stack and skip building its layout.
            finish();
            return;
        }
        setContentView(R.layout.activity_register);
        findViewById(R.id.register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RadioGroup gender = findViewById(R.id.gender);
                getSharedPreferences(getString(R.string.sharedpref_name), Context.MODE_PRIVATE).edit()
                        .putString("ReferCodeEntered", ((EditText) findViewById(R.id.editTextReferCode)).getText().toString())
                        .putString("Gender", ((RadioButton) findViewById(gender.getCheckedRadioButtonId())).getText().toString())
                        .apply();
                startActivity(new Intent(RegisterActivity.this, HomeActivity.class).putExtra("RegisterActivity", "RegisterUser"));
                finish();
            }
        });
    }
}
