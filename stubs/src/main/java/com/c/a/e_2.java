// Stand-in for the image loader: fetches the picture at the URL off the main thread and shows it in the view;
// a picture that fails leaves the view as it is.
package com.c.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class e_2 {

    private String url;

    public static e_2 b(Context context) {
        return new e_2();
    }

    /** Loads the picture at this URL. */
    public e_2 a(String url) {
        this.url = url;
        return this;
    }

    /** Into this view. */
    public void a(ImageView view) {
        String source = url;
        new Thread(() -> {
            try (InputStream in = new URL(source).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) view.post(() -> view.setImageBitmap(bitmap));
            } catch (IOException e) {
                // the placeholder stays
            }
        }).start();
    }
}
