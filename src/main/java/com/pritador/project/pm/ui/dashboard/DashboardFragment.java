/*
 * Builds a dashboard view from R.layout.fragment_dashboard and turns seven LinearLayout rows into
 * navigation buttons. Each row's click listener builds an explicit Intent for one target class and
 * starts it. No extras are put in any Intent, and the fragment keeps no state beyond the row
 * references.
 */
package com.pritador.project.pm.ui.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.pritador.game.seven.R;
import com.pritador.project.pm.ActivityGameHistory;
import com.pritador.project.pm.ActivityKingGameReports;
import com.pritador.project.pm.ActivityStarLineReports;
import com.pritador.project.pm.ActivityDepositWithdrawal;
import com.pritador.project.pm.ReportsFragment;
import com.pritador.project.pm.WalletsReport;
import com.pritador.project.pm.WithdrawMoney;

public class DashboardFragment extends Fragment {

  /**
   * The seven row fields are public and filled during onCreateView, so they are null until it
   * runs. Each id must exist in fragment_dashboard; if one is missing, findViewById returns null
   * and the setOnClickListener call on that row throws a NullPointerException.
   */
  public LinearLayout liveCasinoHistory,normalHistory,kingHistory,starHistory,depositHistory,withdrawHistory,accountHistory;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflating with attachToRoot false lets the fragment framework add the returned view to the
    // container itself. Passing true would attach it a second time and fail, because the child
    // would already have a parent.
    View root = inflater.inflate(R.layout.fragment_dashboard, container, false);

    liveCasinoHistory = root.findViewById(R.id.layout_live_casino_history);
    normalHistory = root.findViewById(R.id.layout_normal_history);
    kingHistory = root.findViewById(R.id.layout_king_history);
    starHistory = root.findViewById(R.id.layout_star_history);
    depositHistory = root.findViewById(R.id.layout_deposit_history);
    withdrawHistory = root.findViewById(R.id.layout_withdraw_history);
    accountHistory = root.findViewById(R.id.layout_account_history);


    // Each tap builds a fresh Intent, so repeated taps start a new instance of the target every
    // time unless that target's launch mode says otherwise.
    liveCasinoHistory.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // getActivity() supplies the context for the Intent, so these listeners assume the fragment
        // is still attached when tapped.
        Intent intent = new Intent(getActivity(), ActivityGameHistory.class);
        startActivity(intent);
      }
    });

    normalHistory.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(getActivity(), ReportsFragment.class);
        startActivity(intent);
      }
    });

    kingHistory.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(getActivity(), ActivityKingGameReports.class);
        startActivity(intent);
      }
    });

    starHistory.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(getActivity(), ActivityStarLineReports.class);
        startActivity(intent);
      }
    });

    depositHistory.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(getActivity(), ActivityDepositWithdrawal.class);
        startActivity(intent);
      }
    });

    withdrawHistory.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(getActivity(), WithdrawMoney.class);
        startActivity(intent);
      }
    });

    // The account row opens WalletsReport, the same target class that privacyPolicyLayout opens in
    // NotificationsFragment.
    accountHistory.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(getActivity(), WalletsReport.class);
        startActivity(intent);
      }
    });

    // The returned root is the only view handed back to the framework. The anonymous listeners
    // keep a reference to this fragment for as long as the rows hold them.
    return root;
  }
}
