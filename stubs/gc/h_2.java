// Stand-in: uk.co.deanwild.materialshowcaseview.PrefsManager (MaterialShowcaseView, not served); the code never names this type, its minified name follows the package's alphabetical order.
package gc;

import android.content.Context;
import android.content.SharedPreferences;

public final class h_2 {
    static final int SEQUENCE_FINISHED = -1;

    private final SharedPreferences prefs;
    private final String id;

    h_2(Context context, String id) {
        this.prefs = context.getSharedPreferences("material_showcaseview_prefs", Context.MODE_PRIVATE);
        this.id = id;
    }

    // getSequenceStatus: the position reached, or -1 once the sequence is finished
    public int a() {
        return prefs.getInt("status_" + id, 0);
    }

    void setSequenceStatus(int status) {
        prefs.edit().putInt("status_" + id, status).apply();
    }

    void setFinished() {
        setSequenceStatus(SEQUENCE_FINISHED);
    }
}
