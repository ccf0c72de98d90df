package app.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * Page count comes from count, not titles, so titles must hold at least count entries or e throws
 * for a missing position.
 */
public class TabPagerAdapter2 extends h1.k0_2 {

  public final List<String> titles = new ArrayList<>();
  public int count = 2;

  @Override
  public int c() {

    return count;
  }

  public TabPagerAdapter2(h1.c0_2 fm) {
    super(fm);
  }

  @Override
  public CharSequence e(int position) {
    return titles.get(position);
  }

  @Override
  public h1.m_2 m(int position) {
    // Only positions 0 and 1 have fragments; raising count above 2 makes m return null for the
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
