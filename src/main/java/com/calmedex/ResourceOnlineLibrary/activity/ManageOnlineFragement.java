/*
 * Builds the manage screen's expandable list from OnlineResManager. onCreateView fills groupNames
 * and resourceMap with one entry for each type that has downloads, keyed by ResTypeKeys, and adds
 * a layout listener, because cell sizes depend on the list's width. Static accessors give other
 * classes the map, the cell size, the list and this fragment as the item click listener. A tap
 * stores the item and its type in the pending fields and opens a confirm dialog. Its OK button
 * removes the material through OnlineResManager, notifies the removal listener, and then decides
 * again whether the empty view shows.
 */
package com.calmedex.ResourceOnlineLibrary.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.calmedex.ResourceOnlineLibrary.EOnlineResType;
import com.calmedex.activity.R;
import com.calmedex.model.res.TResInfo;
import com.obrora.activity.library.view.LibraryAllExpandableChildView;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ManageOnlineExpandableAdapter;
import unnamed.ManageOnlineLayoutListener;
import unnamed.ManageOnlineResRemovedListener;
import unnamed.OnlineResManager;
import unnamed.ResRemovedListener;
import unnamed.ResTypeKeys;

/**
 * The downloaded materials, one group per type (OnlineResManager's store). Tapping one asks
 * whether to delete it; a deleted one leaves its group, and an emptied group goes.
 */
public class ManageOnlineFragement extends Fragment
        implements LibraryAllExpandableChildView.ItemClickListener, DialogInterface.OnClickListener {
    public Context context;
    /**
     * Group keys in EOnlineResType order, one for each type with at least one download; the empty
     * view is shown exactly when this is empty.
     */
    public ArrayList<String> groupNames = new ArrayList<String>();
    public boolean editMode;
    public ManageOnlineExpandableAdapter adapter;
    /**
     * Maps a group key to the list getDownloaded returned for that type; the keys match
     * groupNames.
     */
    private final HashMap<String, ArrayList<TResInfo>> resourceMap = new HashMap<String, ArrayList<TResInfo>>();
    /**
     * Notified only after OnlineResManager confirms a removal.
     */
    private final ResRemovedListener removedListener = new ManageOnlineResRemovedListener(this);
    private ExpandableListView expandableList;
    private View emptyView;
    /**
     * Cell side in pixels. It stays 0 until setupLayout has run with the list's real width.
     */
    private int childItemSize;
    /**
     * The item and type shown in the open delete dialog, read back by onClick. A second tap before
     * OK replaces both.
     */
    private TResInfo pendingItem;
    private EOnlineResType pendingType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_manage_online, container, false);
        expandableList = (ExpandableListView) root.findViewById(R.id.manage_online_list);
        emptyView = root.findViewById(R.id.manage_online_empty);
        for (EOnlineResType type : EOnlineResType.values()) {
            ArrayList<TResInfo> items = OnlineResManager.getInstance().getDownloaded(type);
            // A type with nothing downloaded gets no group at all.
            if (items.size() > 0) {
                groupNames.add(ResTypeKeys.getKey(type));
                resourceMap.put(ResTypeKeys.getKey(type), items);
            }
        }
        emptyView.setVisibility(groupNames.isEmpty() ? View.VISIBLE : View.GONE);
        // The list has no width yet while onCreateView runs, so anything width-based waits for a
        // layout pass.
        expandableList.getViewTreeObserver().addOnGlobalLayoutListener(new ManageOnlineLayoutListener(this));
        return root;
    }

    public void onItemClick(TResInfo item, EOnlineResType resType) {
        pendingItem = item;
        pendingType = resType;
        // Cancel has no listener: it closes the dialog, removes nothing, and leaves the pending
        // fields set.
        new AlertDialog.Builder(getActivity()).setTitle(R.string.library_delete_title)
                .setMessage(getString(R.string.library_delete_message, item.getName()))
                .setPositiveButton(R.string.ok, this).setNegativeButton(R.string.cancel, null).show();
    }

    /** The delete dialog's OK. */
    public void onClick(DialogInterface dialog, int which) {
        // A removal that returns false never reaches the listener, so the list stays unchanged.
        if (OnlineResManager.getInstance().removeDownloaded(pendingType, pendingItem)) {
            removedListener.onResRemoved(pendingItem, pendingType);
        }
        // Runs after either outcome, so the empty view appears if the removal listener has emptied
        // groupNames.
        emptyView.setVisibility(groupNames.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public static HashMap<String, ArrayList<TResInfo>> getResourceMap(ManageOnlineFragement fragment) {
        return fragment.resourceMap;
    }

    public static int getChildItemSize(ManageOnlineFragement fragment) {
        return fragment.childItemSize;
    }

    public static LibraryAllExpandableChildView.ItemClickListener getItemClickListener(ManageOnlineFragement fragment) {
        return fragment;
    }

    public static ExpandableListView getExpandableList(ManageOnlineFragement fragment) {
        return fragment.expandableList;
    }

    /** Three items a row, with a spacing at each edge and between them. */
    public static void setupLayout(ManageOnlineFragement fragment) {
        int spacing = fragment.getResources().getDimensionPixelSize(R.dimen.library_item_spacing);
        // Four spacings (two edges and two gaps) come out of the width before dividing by three.
        // Example: width 1080 and spacing 12 give (1080 - 48) / 3 = 344; integer division drops
        // any remainder.
        fragment.childItemSize = (fragment.expandableList.getWidth() - spacing * 4) / 3;
    }
}
