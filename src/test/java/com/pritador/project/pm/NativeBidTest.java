package com.pritador.project.pm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.pritador.game.seven.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import app.ui.PendingTransactionsFragment;

/**
 * The native bid screens (J9). Nothing in the app opens them, so the host starts each with the extras it reads; the
 * user is signed in with 1000 in the wallet, and the Kalyan bazar takes bids for today and tomorrow.
 */
public class NativeBidTest extends AppTestSupport {

    private void signedInWithBazar() throws Exception {
        // The bazar opens at 10:00 and closes at 12:00, and the wallet starts at 1000.
        backend.setWallet(signIn(), 1000, 0);
        backend.addBazar("Kalyan", "10:00:00", "12:00:00", "");
    }

    private <T extends Activity> T start(Class<T> screen, String name) {
        // These extras are the ones each bid screen reads: bazar, open and close times, and game
        // name.
        return open(screen, new Intent(app, screen).putExtra("bid", "Kalyan").putExtra("open", "10:00:00")
                .putExtra("close", "12:00:00").putExtra("name", name));
    }

    /** Picks tomorrow, when both sessions take bids, and the open session. */
    private static void tomorrowOpen(android.widget.Spinner dates, android.widget.RadioButton open) throws Exception {
        // The date list holds today and tomorrow. Tomorrow is picked so the result does not depend
        // on whether today's open session has shut.
        waitFor(() -> dates.getCount() == 2);
        dates.setSelection(1);
        waitFor(open::isEnabled);
        open.performClick();
    }

    private static void shows(TextView view, String text) throws Exception {
        waitFor(() -> text.equals(view.getText().toString()));
    }

    /** The thank-you dialog that a placed bid opens. */
    private static Dialog thankYou() throws Exception {
        // The latest dialog may be a loader, so the wait lasts until a dialog with the message
        // view is up.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.txt_message) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Bid Placed Successfully!", ((TextView) dialog.findViewById(R.id.txt_message)).getText().toString());
        return dialog;
    }

    /** The wallet the screen shows when asked again, then the thank-you dialog's OK, which closes the screen. */
    private static void walletThenOk(Activity screen, Runnable update, TextView wallet, String balance) throws Exception {
        Dialog dialog = thankYou();
        // The screen must fetch the wallet again before OK closes it.
        update.run();
        shows(wallet, balance);
        dialog.findViewById(R.id.buttonOk).performClick();
        assertTrue(screen.isFinishing());
    }

    private static void snackbar(Activity screen, String message) throws Exception {
        waitFor(() -> texts(screen).contains(message));
    }

    private static Chip chip(ChipGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            // Every child of the group is expected to be a Chip.
            if (((Chip) group.getChildAt(i)).getText().toString().equals(text)) {
                return (Chip) group.getChildAt(i);
            }
        }
        throw new AssertionError(text);
    }

    private static String latestToast() {
        // Idling first lets any toast posted to the main looper be shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void singleAndDoublePattiBidsTakeThePointsFromTheWallet() throws Exception {
        signedInWithBazar();
        SinglePattiGames single = start(SinglePattiGames.class, "Single Patti");
        shows(single.walletText, "1000");
        // There are 120 single pattis in all.
        waitFor(() -> single.pattiNames.size() == 120 && single.pattiNames.contains("128"));
        tomorrowOpen(single.dateSpinner, single.openRadio);

        single.pattiInput.setText("128");
        // A stake of 0 gives both the minimum-5 toast and the multiple-of-10 snackbar.
        single.amountInput.setText("0");
        single.place_bet_single(single.amountInput);
        assertEquals("Bet amount should greater or equal to 5!", latestToast());
        snackbar(single, "Please select amount Multiple of 10!");
        single.amountInput.setText("50");
        single.place_bet_single(single.amountInput);
        waitFor(() -> single.popupWindow != null && single.popupWindow.isShowing());
        PopupWindow first = single.popupWindow;
        assertEquals("Bid Placed Successfully!", ((TextView) first.getContentView().findViewById(R.id.pop_uptext)).getText().toString());
        first.getContentView().findViewById(R.id.closePopupBtn).performClick();
        single.pattiInput.setText("370");
        single.amountInput.setText("20");
        single.place_bet_single(single.amountInput);
        // Each bid opens a new popup, so a different object means the second bid went through.
        waitFor(() -> single.popupWindow != first);

        DoublePattiGame doublePatti = start(DoublePattiGame.class, "Double Patti");
        // 1000 − 50 − 20 = 930.
        shows(doublePatti.walletText, "930");
        waitFor(() -> doublePatti.pattiList.size() == 90 && doublePatti.pattiList.contains("112"));
        tomorrowOpen(doublePatti.dateSpinner, doublePatti.openRadio);
        doublePatti.gameAutoComplete.setText("112");
        // 15 is refused for not being a multiple of 10; 30 is then accepted, giving 930 − 30 =
        // 900.
        doublePatti.amountField.setText("15");
        doublePatti.place_bet_double(doublePatti.amountField);
        snackbar(doublePatti, "Please select amount Multiple of 10!");
        doublePatti.amountField.setText("30");
        doublePatti.place_bet_double(doublePatti.amountField);
        waitFor(() -> doublePatti.popupWindow != null && doublePatti.popupWindow.isShowing());
        // A new screen is opened so the wallet is read again from the server.
        shows(start(DoublePattiGame.class, "Double Patti").walletText, "900");

        // The bids wait in the Pending tab of the regular bazar history, on the date they are for
        ReportsFragment reports = open(ReportsFragment.class, new Intent(app, ReportsFragment.class));
        reports.viewPager.setCurrentItem(2);
        PendingTransactionsFragment pending = (PendingTransactionsFragment) reports.pagerAdapter.fragments.get(2);
        waitFor(() -> pending.getView() != null);
        // The bids are dated tomorrow, so the range must reach tomorrow.
        pending.toDateText.setText(LocalDate.now().plusDays(1).toString());
        pending.searchIcon.performClick();
        waitFor(() -> texts(reports).contains("Kalyan | 112 | Double Patti | Open | " + LocalDate.now().plusDays(1)));
        // the second single patti bid sent only its own pick, not the first one again
        assertEquals(3, pending.transactions.size());
    }

    @Test
    public void jodiBidsStakeThePointsOnEachPickedJodi() throws Exception {
        signedInWithBazar();
        JodiGames jodi = start(JodiGames.class, "Jodi");
        shows(jodi.walletText, "1000");
        waitFor(() -> jodi.pattiList.size() == 100 && jodi.dateSpinner.getCount() == 2);
        // a tap on a suggestion of the drop-down list
        ListView suggestions = new ListView(jodi);
        suggestions.setAdapter(jodi.pattiAdapter);
        jodi.pattiInput.getOnItemClickListener().onItemClick(suggestions, null, 42, 42);
        jodi.pattiInput.getOnItemClickListener().onItemClick(suggestions, null, 7, 7);
        assertEquals(2, jodi.chipGroup.getChildCount());

        jodi.amountInput.setText("0");
        jodi.place_bet_jodi(jodi.amountInput);
        snackbar(jodi, "Please select amount Multiple of 10!");
        jodi.amountInput.setText("20");
        jodi.place_bet_jodi(jodi.amountInput);
        waitFor(() -> jodi.popupWindow != null && jodi.popupWindow.isShowing());
        // 20 on each of the two jodis: 1000 − 2 × 20 = 960.
        shows(start(JodiGames.class, "Jodi").walletText, "960");
    }

    @Test
    public void pattisPickedUnderTheirDigitsAreBidTogether() throws Exception {
        signedInWithBazar();
        // These slots are used by the starline screen further down.
        backend.addStarlineSlots("Star 1", "10:00", "13:00");
        SinglePattiGamesEX ex = start(SinglePattiGamesEX.class, "Single Patti");
        shows(ex.walletText, "1000");
        waitFor(() -> ex.jodiList.size() == 120);
        tomorrowOpen(ex.dateSpinner, ex.openRadio);
        // one_tv shows the chips listed under digit one.
        ex.one_tv(null);
        chip(ex.oneChips, "128").performClick();
        chip(ex.oneChips, "137").performClick();
        assertEquals(2, ex.topChips.getChildCount());
        // An empty amount gives a toast; on this screen 0 gives the minimum-5 message as a
        // snackbar.
        ex.amountEdit.setText("");
        ex.place_bet_single(ex.amountEdit);
        assertEquals("Please Enter Amount !", latestToast());
        ex.amountEdit.setText("0");
        ex.place_bet_single(ex.amountEdit);
        snackbar(ex, "Bet amount should greater or equal to 5!");
        ex.amountEdit.setText("25");
        // The total is 25 × 2 picks = 50, which leaves 1000 − 50 = 950.
        shows(ex.totalText, "50");
        ex.place_bet_single(ex.amountEdit);
        walletThenOk(ex, () -> ex.update(null), ex.walletText, "950");

        ActivityStarLineGameSinglePatti star = open(ActivityStarLineGameSinglePatti.class,
                new Intent(app, ActivityStarLineGameSinglePatti.class).putExtra("bid", "Star 1").putExtra("name", "Single Patti")
                        .putExtra("date", "").putExtra("status", "Closed For Today").putExtra("time", "Select Time"));
        shows(star.walletText, "950");
        // closed for today: tomorrow's slots, both of them
        waitFor(() -> star.jodiList.size() == 120 && star.time_spinner.getCount() == 3);
        // Position 2 is the 13:00 slot, as gameBidTime confirms.
        star.time_spinner.setSelection(2);
        waitFor(() -> "13:00".equals(star.gameBidTime));
        star.nine_tv(null);
        chip(star.nineChips, "270").performClick();
        star.amountEdit.setText("40");
        star.place_bet_single(star.amountEdit);
        // 950 − 40 = 910.
        walletThenOk(star, () -> star.update(null), star.walletText, "910");
    }

    @Test
    public void motorAndChoicePannaBidsStakeEachCombination() throws Exception {
        signedInWithBazar();
        ActivitySPMotor sp = start(ActivitySPMotor.class, "SP Motor");
        shows(sp.walletText, "1000");
        tomorrowOpen(sp.dateSpinner, sp.openRadio);
        sp.fourDigitEdit.setText("1234");
        // The first three of the four digits are shown.
        assertEquals("123", sp.firstText.getText().toString());
        sp.amountEdit.setText("0");
        sp.place_bet_triple(sp.amountEdit);
        snackbar(sp, "Bet amount should greater or equal to 5!");
        sp.amountEdit.setText("10");
        // The digits 1234 give four combinations: 4 × 10 = 40, which leaves 960.
        assertEquals("4 * 10 = 40", sp.totalText.getText().toString());
        sp.place_bet_triple(sp.amountEdit);
        walletThenOk(sp, () -> sp.update(null), sp.walletText, "960");

        ActivityDPMotor dp = start(ActivityDPMotor.class, "DP Motor");
        shows(dp.walletText, "960");
        tomorrowOpen(dp.dateSpinner, dp.openRadio);
        dp.fourDigitEdit.setText("1234");
        dp.amountEdit.setText("");
        dp.place_bet_triple(dp.amountEdit);
        assertEquals("Please Enter Amount !", latestToast());
        dp.amountEdit.setText("5");
        dp.place_bet_triple(dp.amountEdit);
        // 960 − 900 = 60, which is 12 combinations at 5 each.
        walletThenOk(dp, () -> dp.update(null), dp.walletText, "900");

        ActivityChoicePanna choice = start(ActivityChoicePanna.class, "Choice Panna");
        shows(choice.walletText, "900");
        tomorrowOpen(choice.dateSpinner, choice.openRadio);
        choice.spRadio.performClick();
        // Spinner positions are not the digits themselves: position 9 of the right spinner gives
        // 8.
        choice.leftDigitSpinner.setSelection(1);
        choice.middleDigitSpinner.setSelection(2);
        choice.rightDigitSpinner.setSelection(9);
        waitFor(() -> "8".equals(choice.rightDigit) && "2".equals(choice.middleDigit) && "1".equals(choice.leftDigit));
        choice.amountEdit.setText("10");
        choice.place_bet_triple(choice.amountEdit);
        // 900 − 870 = 30, which is three combinations at 10 each.
        walletThenOk(choice, () -> choice.update(null), choice.walletText, "870");
    }
}
