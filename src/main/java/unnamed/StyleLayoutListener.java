/*
 * After the list view is laid out, builds the online grid adapter from the list's measured width
 * and height, attaches it to the list and sets the fragment as its item listener.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.calmedex.ResourceOnlineLibrary.Manage.OnlineGridViewAdapter;
import com.calmedex.pip.activity.PipStyleFragment;

public class StyleLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PipStyleFragment fragment;
    public StyleLayoutListener(PipStyleFragment fragment) { this.fragment = fragment; }

    @Override
    public void onGlobalLayout() {
        // Removed first so the adapter is built on one layout pass only, once the list has a real
        // size.
        fragment.listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        fragment.listView.getWidth();
        // The thumbnail size is stored on the fragment before the adapter that takes it is
        // created.
        fragment.mImageThumbSize = fragment.getDimensionPixelSize();

        int itemSpace = fragment.getResources().getDimensionPixelSize(R.dimen.portrait_fragment_photo_sq_default_size);
        int space = fragment.getResources().getDimensionPixelSize(R.dimen.portrait_fragment_photo_sq_list_top_space);

        fragment.gridViewAdapter = new OnlineGridViewAdapter(fragment.getActivity(), fragment.sectionInfos, fragment.listView.getWidth(), fragment.listView.getHeight(), fragment.mImageThumbSize, fragment.getOnlineImageWorker());
        fragment.gridViewAdapter.setItemListener(fragment);
        fragment.listView.setAdapter(fragment.gridViewAdapter);
        // Rows are spaced by the same gap the adapter leaves between children in a row.
        fragment.listView.setDividerHeight(fragment.gridViewAdapter.gapBetweenChildrenInRow());

    }
}
