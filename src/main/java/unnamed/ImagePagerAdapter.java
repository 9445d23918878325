/*
 * Supplies ViewPager pages from the activity's image URL list, creating one ImageDetailFragment
 * for each URL.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.example.android.bitmapfun.util.ImageDetailActivity;
import com.example.android.bitmapfun.util.ImageDetailFragment;

public class ImagePagerAdapter extends FragmentStatePagerAdapter {
    final ImageDetailActivity activity;

    public ImagePagerAdapter(ImageDetailActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The count and each item read the list afresh, so a changed list must be followed by
        // notifyDataSetChanged.
        return activity.getImageUrls(activity).size();
    }

    @Override
    public Fragment getItem(int position) {
        return ImageDetailFragment.newInstance(activity.getImageUrls(activity).get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes every page rebuild on notifyDataSetChanged, so a changed URL list
        // shows new fragments instead of stale ones.
        return POSITION_NONE;
    }
}
