/*
 * Copies the trimmed text of the fragment's bankNameView to the clipboard as plain text labelled
 * "Copy", then shows a short toast; the fragment's views must already be bound when the click
 * arrives.
 */
package app.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

public class CopyBankNameListener implements View.OnClickListener {

    public final ManualDepositFragment fragment;

    public CopyBankNameListener(ManualDepositFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ((ClipboardManager) fragment.j().getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("Copy", fragment.bankNameView.getText().toString().trim()));
        Toast.makeText(fragment.j(), "Bank Name Copy", Toast.LENGTH_SHORT).show();
    }
}
