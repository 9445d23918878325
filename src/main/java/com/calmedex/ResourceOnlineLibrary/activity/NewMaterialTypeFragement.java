/*
 * Lists every section of the categories passed to setCategories, one two-line row each, and opens
 * the tapped section in MainResourceLibraryActivity. onCreateView flattens the categories both
 * into rows for a SimpleAdapter and, in the same order, into sections, so a row's position indexes
 * its section directly.
 */
package com.calmedex.ResourceOnlineLibrary.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.calmedex.activity.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.OnlineCategory;
import unnamed.OnlineResSection;

/**
 * The library's first page: every section of every category, with its category and how many
 * materials it holds. A tap opens the section's materials.
 */
public class NewMaterialTypeFragement extends Fragment implements AdapterView.OnItemClickListener {
    /**
     * Must be set before the view is built; if it is null, the list comes out empty.
     */
    private ArrayList<OnlineCategory> categories;
    /**
     * Kept parallel to the adapter's rows: entry n is the section shown in row n.
     */
    private final ArrayList<OnlineResSection> sections = new ArrayList<OnlineResSection>();

    public void setCategories(ArrayList<OnlineCategory> categories) {
        this.categories = categories;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_material_type, container, false);
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        // Cleared on each rebuild, so an earlier pass's sections cannot shift the positions.
        sections.clear();
        for (int i = 0; categories != null && i < categories.size(); i++) {
            for (OnlineResSection section : categories.get(i).sections) {
                Map<String, String> row = new HashMap<String, String>();
                row.put("title", section.title);
                // Example: a category titled Frames with a section holding 12 materials gives
                // library_section_detail formatted with Frames and 12.
                row.put("detail", getString(R.string.library_section_detail, categories.get(i).title,
                        section.resInfos.size()));
                rows.add(row);
                sections.add(section);
            }
        }
        ListView list = (ListView) root.findViewById(R.id.library_type_list);
        list.setAdapter(new SimpleAdapter(getActivity(), rows, android.R.layout.simple_list_item_2,
                new String[] {"title", "detail"}, new int[] {android.R.id.text1, android.R.id.text2}));
        list.setOnItemClickListener(this);
        return root;
    }

    /**
     * Casts the host activity, so this fragment only works inside MainResourceLibraryActivity; any
     * other host throws ClassCastException.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((MainResourceLibraryActivity) getActivity()).openCategory(sections.get(position));
    }
}
