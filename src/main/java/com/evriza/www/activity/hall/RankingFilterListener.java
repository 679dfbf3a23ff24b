/*
 * Maps a tap in the ranking filter popup to a filter mode for the page RankingListFrag is
 * currently showing, then asks that page's fragment to refresh and reload. It reads currentPage
 * and fragments from the owning RankingListFrag and writes its filterMode and selectedIndex. It
 * closes that fragment's popupMenu at the end, so those fields must be set before any tap arrives.
 * Page 2 gets the two-argument refreshData with selectedIndex reset to -1, and other pages get the
 * one-argument form.
 */
package com.evriza.www.activity.hall;

import android.view.View;
import android.widget.AdapterView;

import com.evriza.www.fragment.BaseFragment;

class RankingFilterListener implements AdapterView.OnItemClickListener {
    final RankingListFrag frag;

    RankingFilterListener(RankingListFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The same position yields different modes on different pages. Position 0 gives 0 on page
        // 1 and 1 elsewhere, and position 1 gives 1 on page 1 and 2 elsewhere, so page 0 with
        // position 1 calls refreshData(2). Positions above 3 match no case and only reach the
        // reload and dismiss after the switch.
        switch (position) {
            case 0: {
                if (frag.currentPage == 1) {
                    frag.filterMode = 0;
                } else {
                    frag.filterMode = 1;
                }

                if (frag.currentPage == 2) {
                    frag.selectedIndex = -1;
                    ((BaseFragment) frag.fragments.get(frag.currentPage)).refreshData(frag.filterMode, frag.selectedIndex);
                } else {
                    ((BaseFragment) frag.fragments.get(frag.currentPage)).refreshData(frag.filterMode);
                }

                break;
            }
            case 1: {
                if (frag.currentPage == 1) {
                    frag.filterMode = 1;
                } else {
                    frag.filterMode = 2;
                }

                if (frag.currentPage == 2) {
                    frag.selectedIndex = -1;
                    ((BaseFragment) frag.fragments.get(frag.currentPage)).refreshData(frag.filterMode, frag.selectedIndex);
                } else {
                    ((BaseFragment) frag.fragments.get(frag.currentPage)).refreshData(frag.filterMode);
                }
                break;
            }
            case 2: {
                frag.filterMode = 0;
                if (frag.currentPage == 2) {
                    frag.selectedIndex = -1;
                    ((BaseFragment) frag.fragments.get(frag.currentPage)).refreshData(frag.filterMode, frag.selectedIndex);
                } else {
                    ((BaseFragment) frag.fragments.get(frag.currentPage)).refreshData(frag.filterMode);
                }
                break;
            }
            // Position 3 sets selectedIndex to 1 instead of -1 and uses the two-argument refresh
            // on whatever page is current.
            case 3: {
                frag.selectedIndex = 1;
                frag.filterMode = 0;
                ((BaseFragment) frag.fragments.get(frag.currentPage)).refreshData(frag.filterMode, frag.selectedIndex);
                break;
            }
        }

        ((BaseFragment) frag.fragments.get(frag.currentPage)).loadAllData();
        frag.popupMenu.dismiss();
    }
};
