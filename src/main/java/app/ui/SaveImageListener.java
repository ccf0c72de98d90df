/*
 * Saves the bitmap shown in the fragment's qrCodeImage to shared pictures and toasts where it was
 * stored. On API 29 and up it inserts a MediaStore entry under Pictures/saved_images and writes a
 * JPEG through the content resolver. Below 29 it writes a PNG file into the public Pictures
 * directory and asks the media scanner to index it. Both file names carry the current time in
 * milliseconds.
 */
package app.ui;

import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class SaveImageListener implements View.OnClickListener {

    public final ScannerPhonePayFragment fragment;

    public SaveImageListener(ScannerPhonePayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The cast sits outside any try, so a drawable that is not a BitmapDrawable throws out of
        // onClick.
        Bitmap bitmap = ((BitmapDrawable) fragment.qrCodeImage.getDrawable()).getBitmap();
        h1.m_2 context = fragment;
        if (Build.VERSION.SDK_INT >= 29) {
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, "Image-" + System.currentTimeMillis());
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/saved_images");
            Uri insert = context.j().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            // If insert returns null the branch ends with no file and no toast.
            if (insert != null) {
                try {
                    OutputStream openOutputStream = context.j().getContentResolver().openOutputStream(insert);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, openOutputStream);
                    openOutputStream.flush();
                    openOutputStream.close();
                    // The DATA column is read back only to put the stored file path in the toast.
                    Cursor query = context.j().getContentResolver().query(insert, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
                    String str = null;
                    if (query != null && query.moveToFirst()) {
                        str = query.getString(query.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));
                        query.close();
                    }
                    Toast.makeText(context.j(), str, Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    // Write or query errors are printed; no toast is shown.
                    e.printStackTrace();
                }
            }
        } else {
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Image-" + System.currentTimeMillis() + ".png");
            try {
                OutputStream fileOutputStream = new FileOutputStream(file);
                // PNG is lossless, so the quality value 90 is ignored here; it only affects the
                // JPEG branch.
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
                // Scanning registers the directly written file with MediaStore so gallery apps can
                // list it.
                MediaScannerConnection.scanFile(fragment.j(), new String[]{file.getPath()}, new String[]{"image/png"}, null);
                Toast.makeText(context.j(), file.getPath(), Toast.LENGTH_LONG).show();
                Log.d("ImageSaver", file.getPath());
            } catch (IOException e) {
                // Failures are logged under ImageSaver and printed; the user sees no toast.
                Log.d("ImageSaver", "Excep: " + e.getMessage());
                e.printStackTrace();
            }
        }
    }
}
