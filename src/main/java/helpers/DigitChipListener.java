package helpers;

import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.pritador.project.pm.ActivityStarLineGameSinglePatti;
import com.pritador.project.pm.SinglePattiGamesEX;

/**
 * A patti chip under a digit button: checking it moves it up to the picked numbers (topChips), unchecking moves it
 * back under its digit; then the total is worked out again when points are entered.
 */
public class DigitChipListener implements CompoundButton.OnCheckedChangeListener {
    private final Chip chip;
    private final ChipGroup picked;
    private final EditText amount;
    private final Runnable updateTotal;
    private ViewGroup digitGroup;

    public DigitChipListener(SinglePattiGamesEX screen, Chip chip) {
        this(chip, screen.topChips, screen.amountEdit, () -> SinglePattiGamesEX.updateTotal(screen));
    }

    public DigitChipListener(ActivityStarLineGameSinglePatti screen, Chip chip) {
        this(chip, screen.topChips, screen.amountEdit, () -> ActivityStarLineGameSinglePatti.updateTotal(screen));
    }

    private DigitChipListener(Chip chip, ChipGroup picked, EditText amount, Runnable updateTotal) {
        this.chip = chip;
        this.picked = picked;
        this.amount = amount;
        this.updateTotal = updateTotal;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // The chip's first parent is its digit's group. It is remembered on the first change
        // because later the chip sits in picked.
        if (digitGroup == null) {
            digitGroup = (ViewGroup) chip.getParent();
        }
        ((ViewGroup) chip.getParent()).removeView(chip);
        (isChecked ? picked : digitGroup).addView(chip);
        // With no points entered there is nothing to total, so the recount is skipped.
        if (amount.getText().toString().trim().length() > 0) {
            updateTotal.run();
        }
    }
}
