/*
 * Shows the signed-in user's referral code and offers three ways to pass it on: a share sheet with
 * a message, a copy to the clipboard, and a button that opens the referrals screen. The code is
 * read from SharedPrefManager once, when the view is built, and kept in referCode, which every
 * click handler below reads.
 */
package com.gardarex.developingpanda.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.gardarex.developingpanda.R;
import com.gardarex.developingpanda.activities.LevelOneDisplayActivity;
import com.gardarex.developingpanda.storage.SharedPrefManager;

public class InviteFragment extends Fragment {

    View view;
    ClipboardManager clipboardManager;
    String referCode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_invite,container,false);
        // Read once per view creation, so a code changed later in storage shows only after the
        // view is rebuilt.
        referCode = SharedPrefManager.getInstance(getActivity()).getUser().getReferCode();
        TextView refercodeTV = (TextView) view.findViewById(R.id.refercode);

        refercodeTV.setText(referCode);
        view.findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // The message is the app_share_text1 string, then the code between asterisks, then
                // on a new line the store listing URL built from this app's package name.
                intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_share_text1) + " *" + referCode + "*"+"\nhttps://play.google.com/store/apps/details?id="+getActivity().getPackageName());
                startActivity(intent);
            }
        });

        // Fetched once here and reused by both copy handlers.
        clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);

        view.findViewById(R.id.taptocopy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the bare code with no surrounding text. The clip label comes from the
                // sharedpref_name string resource.
                ClipData clipData= ClipData.newPlainText(getString(R.string.sharedpref_name), referCode);
                clipboardManager.setPrimaryClip(clipData);
                Toast.makeText(getActivity(), "Refer Code Copied",Toast.LENGTH_SHORT).show();
            }
        });

        // Tapping the code itself does the same as tapping the tap-to-copy view.
        refercodeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipData clipData= ClipData.newPlainText(getString(R.string.sharedpref_name), referCode);
                clipboardManager.setPrimaryClip(clipData);
                Toast.makeText(getActivity(), "Refer Code Copied",Toast.LENGTH_SHORT).show();
            }
        });
        view.findViewById(R.id.referrals).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the referrals screen with no extras; that activity has to find the user on
                // its own.
                startActivity(new Intent(getActivity(), LevelOneDisplayActivity.class));
            }
        });
        return view;
    }
}
