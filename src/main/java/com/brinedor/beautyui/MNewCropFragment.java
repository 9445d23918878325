/*
 * Inflates the crop tool's two panels and their two tab buttons, keeps them in fields, and hands
 * the buttons to click listeners built on this fragment. The fragment holds no switching logic
 * itself. Static accessors let those listeners reach the views, and they read or set the flag for
 * which panel is shown.
 */
package com.brinedor.beautyui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calmedex.activity.R;

import unnamed.CropFirstClickListener;
import unnamed.CropSecondClickListener;

/**
 * The crop tool's bottom panels: the crop panel and the straighten panel, one shown at a time,
 * switched by the two buttons above them.
 */
public class MNewCropFragment extends Fragment {
    View firstPanel;
    View secondPanel;
    View firstButton;
    View secondButton;
    /**
     * False at first, matching the first button starting selected; only setSecondPanelShown
     * changes it.
     */
    boolean secondPanelShown;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_crop_panels, container, false);
        firstPanel = view.findViewById(R.id.crop_panel);
        secondPanel = view.findViewById(R.id.crop_adjust_panel);
        firstButton = view.findViewById(R.id.crop_tab_crop);
        secondButton = view.findViewById(R.id.crop_tab_straighten);
        firstButton.setSelected(true);
        // The second button opens the second panel, the first one brings the first panel back.
        secondButton.setOnClickListener(new CropFirstClickListener(this));
        firstButton.setOnClickListener(new CropSecondClickListener(this));
        return view;
    }

    /**
     * These accessors take the fragment as an argument. The view getters return null before
     * onCreateView has run.
     */
    public static boolean isSecondPanelShown(MNewCropFragment fragment) {
        return fragment.secondPanelShown;
    }

    public static void setSecondPanelShown(MNewCropFragment fragment, boolean shown) {
        fragment.secondPanelShown = shown;
    }

    public static View getFirstPanel(MNewCropFragment fragment) {
        return fragment.firstPanel;
    }

    public static View getSecondPanel(MNewCropFragment fragment) {
        return fragment.secondPanel;
    }

    public static View getFirstButton(MNewCropFragment fragment) {
        return fragment.firstButton;
    }

    public static View getSecondButton(MNewCropFragment fragment) {
        return fragment.secondButton;
    }
}
