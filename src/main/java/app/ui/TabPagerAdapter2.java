package app.ui;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import java.util.ArrayList;
import java.util.List;

/**
 * Page count comes from count, not titles, so titles must hold at least count entries or getPageTitle throws
 * for a missing position.
 */
public class TabPagerAdapter2 extends FragmentStatePagerAdapter {

  public final List<String> titles = new ArrayList<>();
  public int count = 2;

  @Override
  public int getCount() {

    return count;
  }

  public TabPagerAdapter2(FragmentManager fm) {
    super(fm);
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return titles.get(position);
  }

  @Override
  public h1.m_2 getItem(int position) {
    // Only positions 0 and 1 have fragments; raising count above 2 makes getItem return null for the
    // extra pages.
    switch (position) {
      case 0:
        return new DepositFragment();
      case 1:
        return new WithdrawFragment();
      default:
        return null;
    }
  }
}
