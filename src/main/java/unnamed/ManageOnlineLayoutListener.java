/*
 * Finishes setting up the fragment's expandable list after its first layout. It builds and
 * attaches the adapter, hides the group indicators, expands every group and blocks group clicks so
 * the groups stay open.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.calmedex.ResourceOnlineLibrary.activity.ManageOnlineFragement;

public class ManageOnlineLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ManageOnlineFragement fragment;

    public ManageOnlineLayoutListener(ManageOnlineFragement fragment) {
        this.fragment = fragment;
    }

    public void onGlobalLayout() {
        // Removes itself first, so this setup runs only once.
        ManageOnlineFragement.getExpandableList(this.fragment).getViewTreeObserver().removeGlobalOnLayoutListener(this);
        ManageOnlineFragement.getExpandableList(this.fragment).getWidth();
        ManageOnlineFragement.setupLayout(this.fragment);
        this.fragment.getResources().getDimensionPixelSize(2131361835);
        this.fragment.getResources().getDimensionPixelSize(2131361833);
        this.fragment.adapter = new ManageOnlineExpandableAdapter(this.fragment, this.fragment.getActivity());
        ManageOnlineFragement.getExpandableList(this.fragment).setAdapter(this.fragment.adapter);
        this.fragment.adapter.notifyDataSetChanged();
        ManageOnlineFragement.getExpandableList(this.fragment).setGroupIndicator(null);
        // Read before any group is expanded, this count is the number of collapsed groups.
        int gc = ManageOnlineFragement.getExpandableList(this.fragment).getCount();
        for (int i = 0; i < gc; i++) {
            ManageOnlineFragement.getExpandableList(this.fragment).expandGroup(i);
        }
        // Group taps are consumed, so the groups expanded above cannot be collapsed.
        ManageOnlineFragement.getExpandableList(this.fragment).setOnGroupClickListener(new ManageOnlineGroupClickBlocker(this));
    }
}
