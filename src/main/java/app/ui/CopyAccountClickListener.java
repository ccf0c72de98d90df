/*
 * Copies the trimmed text of the owning fragment's account number view to the clipboard under the
 * label "Copy". It then shows a short toast whose wording depends on whether the fragment's
 * selected deposit method is BANK.
 */
package app.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

public class CopyAccountClickListener implements View.OnClickListener {
    public final ManualDepositFragment owner;

    public CopyAccountClickListener(ManualDepositFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view) {
        ((ClipboardManager) owner.j().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("Copy", owner.accountNumberView.getText().toString().trim()));
        Toast.makeText(owner.j(), owner.selectedMethod == ManualDepositFragment.DepositMethod.BANK ? "Account Number Copy" : "UPI Id Copy", Toast.LENGTH_SHORT).show();
    }
}
