/*
 * Shows the fragment's resources as an expandable list. Each group is a resource type key from the
 * fragment's groupNames. Each child row packs two TResInfo items (ZIMU) or three (other types)
 * from the fragment's resource map. The adapter holds no data of its own: every call reads
 * groupNames, the map, editMode, the item click listener and the child item size from the
 * fragment, so callers change those and then call notifyDataSetChanged. Every group name must have
 * a list in the map. Group names also serve as the sections for fast scrolling.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.SectionIndexer;

import com.obrora.activity.library.view.LibraryAllExpandableChildView;
import com.obrora.activity.library.view.LibraryExpandableGroupView;
import com.calmedex.ResourceOnlineLibrary.EOnlineResType;
import com.calmedex.ResourceOnlineLibrary.activity.ManageOnlineFragement;
import com.calmedex.model.res.TResInfo;

import java.util.ArrayList;

public class ManageOnlineExpandableAdapter extends BaseExpandableListAdapter implements SectionIndexer {
    final ManageOnlineFragement fragment;
    /**
     * Passed to each group view as it is built; null until assigned.
     */
    GroupActionListener listener = null;

    public ManageOnlineExpandableAdapter(ManageOnlineFragement fragment, Context context) {
        this.fragment = fragment;
        // The context is stored on the fragment, where the view builders below read it to create
        // views and load strings.
        this.fragment.context = context;
    }

    public int getGroupCount() {
        return this.fragment.groupNames.size();
    }

    public int getChildrenCount(int groupPosition) {
        // The row count is the item count divided by the row width, rounded up: ZIMU rows hold two
        // items, others three. Seven items give 7/3 = 2, and since 2*3 < 7 the result is 3 rows. A
        // ZIMU group of five gives 5/2 = 2, 4 < 5, so also 3 rows. Positions past the end give 0.
        int count = 0;
        if (groupPosition < this.fragment.groupNames.size()) {
            String key = (String) this.fragment.groupNames.get(groupPosition);
            ArrayList<TResInfo> res = (ArrayList) ManageOnlineFragement.getResourceMap(this.fragment).get(key);
            if (this.fragment.groupNames.get(groupPosition) == "ZIMU") {
                count = res.size() / 2;
                if (count * 2 < res.size()) {
                    return count + 1;
                }
                return count;
            }
            count = res.size() / 3;
            if (count * 3 < res.size()) {
                return count + 1;
            }
            return count;
        }
        return 0;
    }

    public Object getGroup(int groupPosition) {
        // Returns the group's name, or null for a position past the end.
        if (groupPosition < this.fragment.groupNames.size()) {
            return this.fragment.groupNames.get(groupPosition);
        }
        return null;
    }

    public Object getChild(int groupPosition, int childPosition) {
        // Rows are assembled from the map inside getChildView, so no single child object is
        // returned.
        return null;
    }

    /**
     * A group's id comes from its name, so the list finds its open groups again after one goes.
     */
    public long getGroupId(int groupPosition) {
        return this.fragment.groupNames.get(groupPosition).hashCode();
    }

    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    public boolean hasStableIds() {
        return false;
    }

    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (groupPosition >= this.fragment.groupNames.size()) {
            return null;
        }
        View v = convertView;
        if (convertView == null) {
            v = new LibraryExpandableGroupView(this.fragment.context);
        }
        ((LibraryExpandableGroupView) v).setListener(this.listener);
        String key = (String) this.fragment.groupNames.get(groupPosition);
        String showName = key;
        // Known type keys are replaced by a localized title from string resources; any other key
        // is shown as the raw key.
        if (key == ResTypeKeys.getKey(EOnlineResType.PIP_SCENE)) {
            showName = this.fragment.context.getResources().getString(2131099964);
        } else if (key == ResTypeKeys.getKey(EOnlineResType.LIGHT_FILTER)) {
            showName = this.fragment.context.getResources().getString(2131100102);
        } else if (key == ResTypeKeys.getKey(EOnlineResType.FREE_COLLAGE_STYLE)) {
            showName = this.fragment.context.getResources().getString(2131099757);
        } else if (key == ResTypeKeys.getKey(EOnlineResType.FREE_RECT_COLLAGE_STYLE)) {
            showName = this.fragment.context.getResources().getString(2131100226);
        } else if (key == ResTypeKeys.getKey(EOnlineResType.BORDER)) {
            showName = this.fragment.context.getResources().getString(2131099741);
        } else if (key == ResTypeKeys.getKey(EOnlineResType.TIEZHI)) {
            showName = this.fragment.context.getResources().getString(2131100326);
        } else if (key == ResTypeKeys.getKey(EOnlineResType.ZIMU)) {
            showName = this.fragment.context.getResources().getString(2131099688);
        } else if (key == ResTypeKeys.getKey(EOnlineResType.TEXT)) {
            showName = this.fragment.context.getResources().getString(2131100121);
        } else if (key == ResTypeKeys.getKey(EOnlineResType.TAG)) {
            showName = this.fragment.context.getResources().getString(2131100117);
        } else if (key == ResTypeKeys.getKey(EOnlineResType.MAG_MASK_INFO)) {
            showName = this.fragment.context.getResources().getString(2131099890);
        } else if (key == ResTypeKeys.getKey(EOnlineResType.POSTER)) {
            showName = this.fragment.context.getResources().getString(2131099970);
        }
        // Appends the group's item count, not its row count: a border group with seven items shows
        // its title followed by (7).
        showName = showName + "(" + ((ArrayList) ManageOnlineFragement.getResourceMap(this.fragment).get(this.fragment.groupNames.get(groupPosition))).size() + ")";
        ((LibraryExpandableGroupView) v).handleDataWithTitleAndMode(showName, this.fragment.editMode);
        ((LibraryExpandableGroupView) v).handleDataWithState(isExpanded);
        return v;
    }

    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (groupPosition >= this.fragment.groupNames.size()) {
            return null;
        }
        View v = convertView;
        if (convertView == null) {
            v = new LibraryAllExpandableChildView(this.fragment.context, ManageOnlineFragement.getChildItemSize(this.fragment));
        }
        // A fresh holder is built on every call, even for recycled views, and gets the two or
        // three items of this row.
        ChildItemsHolder holder = new ChildItemsHolder();
        holder.items = new ArrayList();
        String gname = (String) this.fragment.groupNames.get(groupPosition);
        EOnlineResType resType = ResTypeKeys.getType(gname);
        ArrayList<TResInfo> res = (ArrayList) ManageOnlineFragement.getResourceMap(this.fragment).get(gname);
        if (groupPosition < this.fragment.groupNames.size()) {
            // The first row hides its separator line; later rows show it.
            if (childPosition == 0) {
                ((LibraryAllExpandableChildView) v).hideLine();
            } else {
                ((LibraryAllExpandableChildView) v).showLine();
            }
            int j;
            // Row n starts at item n*2 for ZIMU and n*3 otherwise, and takes as many following
            // items as exist. With seven items, row 2 starts at 6 and holds only item 6. A start
            // past the end returns null.
            if (resType == EOnlineResType.ZIMU) {
                j = childPosition * 2;
                if (j >= res.size()) {
                    return null;
                }
                holder.items.add((TResInfo) res.get(j));
                if (j + 1 < res.size()) {
                    holder.items.add((TResInfo) res.get(j + 1));
                }
            } else {
                j = childPosition * 3;
                if (j >= res.size()) {
                    return null;
                }
                holder.items.add((TResInfo) res.get(j));
                if (j + 1 < res.size()) {
                    holder.items.add((TResInfo) res.get(j + 1));
                    if (j + 2 < res.size()) {
                        holder.items.add((TResInfo) res.get(j + 2));
                    }
                }
            }
        }
        ((LibraryAllExpandableChildView) v).setItemClickListener(ManageOnlineFragement.getItemClickListener(this.fragment));
        ((LibraryAllExpandableChildView) v).setEditMode(this.fragment.editMode);
        ((LibraryAllExpandableChildView) v).SetDataItem(holder, resType);
        return v;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows accept selection; item clicks go through the listener set on each child view.
        return true;
    }

    public Object[] getSections() {
        // Each group name is one section, in group order.
        String[] sections = new String[this.fragment.groupNames.size()];
        for (int i = 0; i < this.fragment.groupNames.size(); i++) {
            sections[i] = (String) this.fragment.groupNames.get(i);
        }
        return sections;
    }

    public int getPositionForSection(int sectionIndex) {
        // Walks i down from the requested section to 0. For each i, it returns the first group
        // whose first character StringMatcher.match accepts against the name at i, reusing
        // sectionIndex as the scan counter. If nothing matches, it returns 0. sectionIndex must be
        // below the group count, and group names must not be empty.
        int i = sectionIndex;
        while (i >= 0) {
            for (sectionIndex = 0; sectionIndex < getGroupCount(); sectionIndex++) {
                if (StringMatcher.match(String.valueOf(((String) getGroup(sectionIndex)).charAt(0)), String.valueOf(this.fragment.groupNames.get(i)))) {
                    return sectionIndex;
                }
            }
            i--;
        }
        return 0;
    }

    public int getSectionForPosition(int position) {
        // Every position maps to section 0.
        return 0;
    }
}
