// Stand-in: androidx.appcompat.app.AlertDialog (androidx.appcompat:appcompat) under the minified name this code uses; hands on to the real dialog.
package u;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class e_2 {
    private final AlertDialog dialog;

    e_2(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    // Stand-in: androidx.appcompat.app.AlertDialog.Builder.
    public static final class a_2 extends AlertDialog.Builder {

        public a_2(Context context) {
            super(context);
        }

        public a_2(Context context, int themeResId) {
            super(context, themeResId);
        }

        /** create() */
        public AlertDialog a() {
            return create();
        }

        /** setView(View) */
        public a_2 b(View view) {
            setView(view);
            return this;
        }

        /** show() */
        public e_2 c() {
            return new e_2(show());
        }
    }

    // Stand-in: androidx.appcompat.app.AlertDialog.Builder (the older build).
    public static final class a extends AlertDialog.Builder {

        public a(Context context) {
            super(context);
        }

        /** create() */
        public e_2 a() {
            return new e_2(create());
        }

        /** setView(View) */
        public a b(View view) {
            setView(view);
            return this;
        }
    }
}
