/*
 * First step of a bank deposit, which reads the amount from the "payment_amount" extra and the
 * stored "sp_emp_id" preference and lets the user pick one of sixteen bank radio buttons. The
 * deposit button maps the checked button to a bank code and opens PaymentYarRedirectUrl with the
 * amount, that code and the stored id. The cancel button, the back image and back() each just
 * finish this screen.
 */
package com.pritador.project.pm;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Toast;

import com.pritador.game.seven.R;


import app.prefs.AppPreferences;

import app.util.AppUtils;

public class PaymentYarDeposit extends BaseActivity {
    public Button cancelButton, depositButton;
    public ImageView backButton;
    public String amount;
    public RadioButton axisBank, barodaBank, indiaBank, canaraBank, centralBank, hdfcBank, iciciBank, idbiBank, indianBank, karnatakaBank, kotakBank, punjabNationalBank, standardCharteredBank, stateBank, unionBank, yesBank;
    /**
     * Read from preferences in onCreate; it is null when the key has never been stored and is
     * passed on as-is in the "dp_id" extra.
     */
    public String employeeId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.out.println("Payment yarpay deposit 111111111");
        // Read before setContentView; it is null if the launching intent did not include
        // "payment_amount", and startRedirect forwards it unchanged.
        amount = getIntent().getStringExtra("payment_amount");
        setContentView(R.layout.activity_yarpay);

        getSupportActionBar().hide();
        AppPreferences preferences = ((AppPreferences) AppUtils.getPreferences(PaymentYarDeposit.this));
        preferences.getString("sp_emp_contact", null);
        employeeId = preferences.getString("sp_emp_id", null);
        backButton = (ImageView) findViewById(R.id.back_btn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        cancelButton = (Button) findViewById(R.id.cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        depositButton = (Button) findViewById(R.id.yar_deposit);
        depositButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks the buttons in a fixed order and takes the first checked one, so if more
                // than one were checked the earliest in this chain would win. For example, with
                // HDFC checked the code is "YP_HDFC" and startRedirect is called with it.
                String bankCode;
                if (axisBank.isChecked()) {
                    bankCode = "YP_AXIS";
                } else if (barodaBank.isChecked()) {
                    bankCode = "YP_BRDA";
                } else if (indiaBank.isChecked()) {
                    bankCode = "YP_BOIN";
                } else if (canaraBank.isChecked()) {
                    bankCode = "YP_CANBK";
                } else if (centralBank.isChecked()) {
                    bankCode = "YP_CBOI";
                } else if (hdfcBank.isChecked()) {
                    bankCode = "YP_HDFC";
                } else if (iciciBank.isChecked()) {
                    bankCode = "YP_ICICI";
                } else if (idbiBank.isChecked()) {
                    bankCode = "YP_IDBI";
                } else if (indianBank.isChecked()) {
                    bankCode = "YP_INDNB";
                } else if (karnatakaBank.isChecked()) {
                    bankCode = "YP_KARBK";
                } else if (kotakBank.isChecked()) {
                    bankCode = "YP_KOTBK";
                } else if (punjabNationalBank.isChecked()) {
                    bankCode = "YP_PNJB";
                } else if (standardCharteredBank.isChecked()) {
                    bankCode = "YP_SCTRD";
                } else if (stateBank.isChecked()) {
                    bankCode = "YP_SBIN";
                } else if (unionBank.isChecked()) {
                    bankCode = "YP_UNBOI";
                } else if (yesBank.isChecked()) {
                    bankCode = "YP_YESB";
                } else {
                    Toast.makeText(PaymentYarDeposit.this, "Please select bank type", Toast.LENGTH_LONG).show();
                    return;
                }
                startRedirect(bankCode);

            }
        });

        // These fields are assigned after the deposit listener is installed. That works because
        // the listener only reads them when clicked, which cannot happen before onCreate returns.
        axisBank = (RadioButton) findViewById(R.id.axis_bank);
        barodaBank = (RadioButton) findViewById(R.id.baroda_bank);
        indiaBank = (RadioButton) findViewById(R.id.india_bank);
        canaraBank = (RadioButton) findViewById(R.id.canara_bank);
        centralBank = (RadioButton) findViewById(R.id.central_bank);
        hdfcBank = (RadioButton) findViewById(R.id.hdfc_bank);
        iciciBank = (RadioButton) findViewById(R.id.icici_bank);
        idbiBank = (RadioButton) findViewById(R.id.idbi_bank);
        indianBank = (RadioButton) findViewById(R.id.indian_bank);
        karnatakaBank = (RadioButton) findViewById(R.id.karanataka_bank);
        kotakBank = (RadioButton) findViewById(R.id.kotak_mahindra_bank);
        punjabNationalBank = (RadioButton) findViewById(R.id.punjab_national_bank);
        standardCharteredBank = (RadioButton) findViewById(R.id.standard_chatered_bank);
        stateBank = (RadioButton) findViewById(R.id.state_bank);
        unionBank = (RadioButton) findViewById(R.id.union_bank);
        yesBank = (RadioButton) findViewById(R.id.yes_bank);

    }

    /**
     * The extra keys "amount", "depositBankCode" and "dp_id" must match the names
     * PaymentYarRedirectUrl reads in its onCreate.
     */
    public final void startRedirect(String bankCode) {
        Intent intent = new Intent(PaymentYarDeposit.this, PaymentYarRedirectUrl.class);
        intent.putExtra("amount", amount);
        intent.putExtra("depositBankCode", bankCode);
        intent.putExtra("dp_id", employeeId);
        startActivity(intent);
    }

    public void back(View v) {
        PaymentYarDeposit.this.finish();
    }
}
