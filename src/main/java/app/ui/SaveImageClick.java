/*
 * Saves the bitmap currently shown in the deposit screen's QR image to the shared Pictures area
 * and toasts where it went. On Android Q and later, it inserts a MediaStore row under
 * Pictures/saved_images, writes JPEG data through the returned URI, and looks up the stored file
 * path. Earlier versions write a PNG file straight into the public Pictures directory and ask the
 * media scanner to index it.
 */
package app.ui;

import android.content.ContentValues;
import android.content.Context;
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
import java.util.Objects;

public class SaveImageClick implements View.OnClickListener {
    public final ScannerDepositFragment galleryScreen;

    @Override
    public void onClick(View view) {
        // Precondition: qrImage must hold a BitmapDrawable, otherwise the cast throws before
        // anything is saved.
        Bitmap bitmap = ((BitmapDrawable) galleryScreen.qrImage.getDrawable()).getBitmap();
        ScannerDepositFragment fragment = galleryScreen;
        Context context = fragment.j();
        Objects.requireNonNull(fragment);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "Image-" + System.currentTimeMillis());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/saved_images");

            // insert can return null, and in that case nothing is written and no toast appears.
            Uri imageUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            if (imageUri != null) {
                try {
                    OutputStream fos = context.getContentResolver().openOutputStream(imageUri);
                    // This path writes JPEG at quality 90. The pre-Q path writes PNG, for which
                    // the quality argument has no effect.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                    fos.flush();
                    fos.close();

                    String path = null;
                    // The DATA column supplies the file-system path for the toast; when the query
                    // returns no row, path stays null and the toast shows no path.
                    Cursor cursor = context.getContentResolver().query(imageUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        path = cursor.getString(columnIndex);
                        cursor.close();
                    }

                    Toast.makeText(context, path, Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            File destinationDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            // The file is created directly here, so its name carries the .png extension itself.
            File imageFile = new File(destinationDirectory, "Image-" + System.currentTimeMillis() + ".png");

            try {
                OutputStream outputStream = new FileOutputStream(imageFile);
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, outputStream);
                outputStream.flush();
                outputStream.close();

                // scanFile registers the new file with the media store. A write failure is logged
                // under DevTag and no toast is shown.
                MediaScannerConnection.scanFile(galleryScreen.j(), new String[]{imageFile.getPath()}, new String[]{"image/png"}, null);
                Toast.makeText(context, imageFile.getPath(), Toast.LENGTH_LONG).show();
                Log.d("DevTag", imageFile.getPath());
            } catch (IOException e) {
                Log.d("DevTag", "Excep: " + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    public SaveImageClick(ScannerDepositFragment galleryScreen) {
        this.galleryScreen = galleryScreen;
    }
}
