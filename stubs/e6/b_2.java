// Stand-in: com.google.android.material.dialog.MaterialAlertDialogBuilder (com.google.android.material:material) under the minified name this code uses; extends the real class.
package e6;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class b_2 extends MaterialAlertDialogBuilder {

    public b_2(Context context, int overrideThemeResId) {
        super(context, overrideThemeResId);
    }

    /** create() */
    public AlertDialog a() {
        return create();
    }
}
