/*
 * Any button press on the dialog calls reload(true) on the held BaseActivity; which button was
 * pressed is ignored.
 */
package app.ui;

import android.content.DialogInterface;

import com.pritador.project.pm.BaseActivity;

public class ReloadClickListener implements DialogInterface.OnClickListener {
  public final BaseActivity activity;

  @Override
  public void onClick(final DialogInterface dialog, final int which) {
    this.activity.reload(true);
  }

  public ReloadClickListener(final BaseActivity activity) {
    this.activity = activity;
  }
}
