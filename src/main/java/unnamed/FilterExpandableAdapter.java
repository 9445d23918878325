/*
 * Adapter for an expandable list that shows the owning view's filter sections. Each group is a
 * title from mSections, and its children are rows of up to three filter items taken from
 * sectionInfos under that title. Group and child views are reused when a convertView is given, and
 * every child row is wired to the owner's item listener. The same titles also back the
 * SectionIndexer methods. The owner's lists are read live on each call, so changes show only once
 * the list is told to refresh.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.SectionIndexer;

import com.brinedor.fotoproedit.activity.filter.FilterManageOnlineView;
import com.brinedor.fotoproedit.activity.filter.LibraryFilterExpandableChildView;
import com.obrora.activity.library.view.LibraryExpandableGroupView;

import java.util.ArrayList;
import java.util.List;

public class FilterExpandableAdapter extends BaseExpandableListAdapter implements SectionIndexer {

    final FilterManageOnlineView filterView;

    public FilterExpandableAdapter(FilterManageOnlineView owner) {
        super();

        this.filterView = owner;
    }

    @Override
    public int getGroupCount() {
        int result = filterView.mSections.size();
        return result;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        int result = 0;
        // An out-of-range group position gives zero children instead of throwing.
        if (groupPosition < filterView.mSections.size()) {

            String sectionTitle = filterView.mSections.get(groupPosition);
            // Each title in mSections is expected to have a list in sectionInfos.
            ArrayList<?> infos = (ArrayList<?>) filterView.sectionInfos.get(sectionTitle);

            // each child row shows up to three items
            result = infos.size() / 3;
            // Rounds up: 7 items give 7/3 = 2 full rows, and since 2*3 < 7 a third row holds the
            // last item.
            if (result * 3 < infos.size()) {
                result++;
            }
        }
        return result;
    }

    @Override
    public Object getGroup(int groupPosition) {
        Object result = null;
        if (groupPosition < filterView.mSections.size()) {
            result = filterView.mSections.get(groupPosition);
        }
        return result;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // A child has no single backing object, because getChildView builds each row's items from
        // the section list.
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // All ids are 0 and hasStableIds is false, so the list cannot use ids to track rows.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View result = null;
        if (groupPosition < filterView.mSections.size()) {

            LibraryExpandableGroupView groupView;
            if (convertView == null) {
                groupView = new LibraryExpandableGroupView(filterView.mContext);
            } else {
                groupView = (LibraryExpandableGroupView) convertView;
            }
            // Drawing any group header clears the owner's mIsEdit flag.
            filterView.mIsEdit = false;
            String sectionTitle = filterView.mSections.get(groupPosition);
            ArrayList<?> infos = (ArrayList<?>) filterView.sectionInfos.get(sectionTitle);

            // Empty or missing sections get no image and no expansion state, but their view is
            // still returned.
            if (infos != null && infos.size() > 0) {

                // The first four groups each get their own header image; groups from index 4 on
                // get no handleImageData call.
                if (groupPosition == 0) {
                    groupView.handleImageData(2130838179);
                } else if (groupPosition == 1) {
                    groupView.handleImageData(2130838178);
                } else if (groupPosition == 2) {
                    groupView.handleImageData(2130838177);
                } else if (groupPosition == 3) {
                    groupView.handleImageData(2130838180);
                }

                groupView.handleDataWithState(isExpanded);

            }
            result = groupView;
        }
        return result;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View result = null;
        if (groupPosition < filterView.mSections.size()) {

            LibraryFilterExpandableChildView expandableChildView;
            if (convertView == null) {
                expandableChildView = new LibraryFilterExpandableChildView(filterView.mContext, filterView.imageWorker);
            } else {
                expandableChildView = (LibraryFilterExpandableChildView) convertView;
            }

            List<Object> childDatas = new ArrayList<Object>();
            String sectionTitle = filterView.mSections.get(groupPosition);
            ArrayList<?> infos = (ArrayList<?>) filterView.sectionInfos.get(sectionTitle);

            if (groupPosition < filterView.mSections.size()) {

                // Child row n covers items 3n to 3n+2. For example, row 2 of an 8-item list starts
                // at offset 6 and gets items 6 and 7.
                int offset = childPosition * 3;

                if (offset >= infos.size()) {
                    // A row past the end of the list gives a null view.
                    return null;
                }

                childDatas.add(infos.get(offset));
                if (offset + 1 < infos.size()) {
                    childDatas.add(infos.get(offset + 1));
                    if (offset + 2 < infos.size()) {
                        childDatas.add(infos.get(offset + 2));
                    }

                }

            }

            // The listener is set on every bind, so a reused row always points at the owner's
            // current listener.
            expandableChildView.setItemClickListener(filterView.lisener);
            expandableChildView.handleDataInfos((List) childDatas);
            result = expandableChildView;
        }
        return result;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public Object[] getSections() {
        // Section labels are copied from the titles as they are at call time.
        String[] sections = new String[filterView.mSections.size()];
        for (int i = 0; i < filterView.mSections.size(); i++) {
            sections[i] = filterView.mSections.get(i);
        }
        return sections;
    }

    @Override
    public int getPositionForSection(int section) {

        // Walks from the requested section down to 0. For each section it returns the first group
        // whose title's first character StringMatcher.match accepts against that section's title,
        // and it falls back to group 0 if nothing matches.
        for (int i = section; i >= 0; i--) {
            for (int j = 0; j < getGroupCount(); j++) {
                String groupString = String.valueOf(((String) getGroup(j)).charAt(0));
                String compareString = String.valueOf((filterView.mSections.get(i)));
                if (StringMatcher.match(groupString, compareString)) {
                    return j;
                }
            }
        }
        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Every position maps to section 0.
        return 0;
    }
}
