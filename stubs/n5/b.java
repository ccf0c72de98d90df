// Stand-in: com.google.android.material.dialog.MaterialAlertDialogBuilder (com.google.android.material:material, the older build) under the minified name this code uses; the newer build's e6.b_2.
package n5;

import android.content.Context;

public class b extends e6.b_2 {

    public b(Context context) {
        super(context, 0);
    }
}
