// Stand-in for the support library's alert dialog and its builder, on the platform's AlertDialog.
package android.support.v7.app;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

public class d extends AlertDialog {

    d(Context context) {
        super(context);
    }

    public static class a_2 {

        private final d dialog;

        public a_2(Context context) {
            dialog = new d(context);
        }

        public a_2 a(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        public a_2 a(CharSequence title) {
            dialog.setTitle(title);
            return this;
        }

        public a_2 b(CharSequence message) {
            dialog.setMessage(message);
            return this;
        }

        public a_2 b(View view) {
            dialog.setView(view);
            return this;
        }

        public a_2 a(CharSequence text, OnClickListener listener) {
            dialog.setButton(BUTTON_POSITIVE, text, listener);
            return this;
        }

        public a_2 b(CharSequence text, OnClickListener listener) {
            dialog.setButton(BUTTON_NEGATIVE, text, listener);
            return this;
        }

        public d b() {
            return dialog;
        }
    }
}
