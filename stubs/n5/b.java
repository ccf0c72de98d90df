// Stand-in: com.google.android.material.dialog.MaterialAlertDialogBuilder (com.google.android.material:material, the older build) under the minified name this code uses; extends the real class.
package n5;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class b extends MaterialAlertDialogBuilder {

    public b(Context context) {
        super(context);
    }

    /** create() */
    public AlertDialog a() {
        return create();
    }
}
