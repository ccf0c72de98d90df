/*
 * Text watcher for the IFSC field of ActivityBankAccountChangeRequestForm. When the text length
 * hits the trigger, it checks the code with AppUtils.validateIfsc, which is given an error message
 * to use. Only if that check passes does it show the form's loading dialog. It then sends an
 * encrypted JSON body with "ifsc_code" through the form's accountViewModel.automaticBankname.
 * BankNameCallback receives the result together with the same CryptoHelper for decryption.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.pritador.project.pm.ActivityBankAccountChangeRequestForm;

import org.json.JSONObject;

import app.util.AppUtils;

/**
 * Watches the IFSC field and sends an encrypted bank name lookup once the entry reaches 11
 * characters.
 */
public class IfscTextWatcher implements TextWatcher {
    public final ActivityBankAccountChangeRequestForm form;
    public IfscTextWatcher(ActivityBankAccountChangeRequestForm form) { this.form = form; }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // An IFSC code is 11 characters long; look up its bank once complete
        if (s.toString().length()==11) {
            ActivityBankAccountChangeRequestForm form = this.form;
            int i = ActivityBankAccountChangeRequestForm.INITIAL_STATE;
            form.getClass();
            try {
                // If validation fails, no loader is shown and no request is made.
                if (AppUtils.validateIfsc(form.ifscInput, true, "Please enter valid IFSC code")) {
                    form.loadingDialog.dialog.show();
                    CryptoHelper cryptoHelper = new CryptoHelper(form);
                    // The payload comes from the trimmed field text, while the length test above
                    // counts the raw characters, spaces included.
                    String trim = form.ifscInput.getText().toString().trim();
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("ifsc_code", trim);
                    String str = jSONObject.toString();
                    String trimmedStr = CryptoHelper.encode(cryptoHelper.encrypt(str)).trim();
                    form.accountViewModel.automaticBankname(trimmedStr).enqueue(new BankNameCallback(form, cryptoHelper));
                }
            } catch (Exception unused) {
                // Any exception in building or sending the request only closes the loader.
                form.loadingDialog.dismiss();
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {}
}
