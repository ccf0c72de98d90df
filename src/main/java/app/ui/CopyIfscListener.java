/*
 * Copies the trimmed text of the fragment's swiftIfscView to the clipboard as plain text labelled
 * "Copy", then shows a short toast; the fragment's views must already be bound when the click
 * arrives.
 */
package app.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

public class CopyIfscListener implements View.OnClickListener {

    public final ManualDepositFragment fragment;

    public CopyIfscListener(ManualDepositFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ((ClipboardManager) fragment.j().getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("Copy", fragment.swiftIfscView.getText().toString().trim()));
        Toast.makeText(fragment.j(), "IFSC Code Copy", Toast.LENGTH_SHORT).show();
    }
}
