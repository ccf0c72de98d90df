/*
 * Click handler that puts the trimmed text of ManualDepositFragment's bank account name view on
 * the system clipboard, under the label "Copy", and confirms with a toast.
 */
package app.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

public class CopyAccountNameListener implements View.OnClickListener {
    public final ManualDepositFragment host;

    public CopyAccountNameListener(ManualDepositFragment manualDepositFragment) {
        this.host = manualDepositFragment;
    }

    @Override
    public void onClick(View view) {
        ((ClipboardManager) this.host.j().getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("Copy", this.host.bankAccountNameView.getText().toString().trim()));
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.host.j(), "Account Name Copy", 0).show();
    }
}
