package app.ui;

import android.view.View;

public class ToggleViewsClickListener implements View.OnClickListener {
    public final PanelSwitchScreen owner;

    public ToggleViewsClickListener(PanelSwitchScreen owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Hides both other panels first, so only the alternate panel stays visible.
        owner.primaryPanel.setVisibility(View.GONE);
        owner.secondaryPanel.setVisibility(View.GONE);
        owner.alternatePanel.setVisibility(View.VISIBLE);
    }
}
