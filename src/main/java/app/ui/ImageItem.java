/*
 * Plain holder that pairs a title string with a Bitmap image. Both fields are public and can be
 * reassigned.
 */
package app.ui;

import android.graphics.Bitmap;

public class ImageItem {
    public Bitmap image;
    public String title;

    public ImageItem(String str, Bitmap bitmap) {
        this.title = str;
        this.image = bitmap;
    }
}
