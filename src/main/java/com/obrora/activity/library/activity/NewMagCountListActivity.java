/*
 * Screen that hosts NewMagLibraryFragment, giving it the screen's own extras as the fragment's
 * arguments. It links the fragment to the shape filter bar and asks OnlineResManager for the
 * library's list. When that list arrives, onResourceChecked reloads the grid and links the bar
 * again. Cancel closes the screen without a pick.
 */
package com.obrora.activity.library.activity;

import android.os.Bundle;

import com.brinedor.fotoproedit.view.ui.ProEidtActionBarView;
import com.calmedex.activity.FullscreenActivity;
import com.calmedex.activity.R;
import com.obrora.activity.commonview.NewMagFilterActionBar;
import com.obrora.activity.library.fragment.NewMagLibraryFragment;

import org.json.JSONObject;

import unnamed.BorderActionListener;
import unnamed.OnlineResManager;
import unnamed.OnlineResourceListener;

/**
 * The magazine layouts for as many photos as the screen that opened it holds ("initalObroRaCount",
 * of the kind "initalObroRaType"), with the shape filter bar over them. Picking one closes it;
 * the opener ("INITALINSTAMAGFROMBORDER_STRING": the border screen) takes the layout on.
 */
public class NewMagCountListActivity extends FullscreenActivity implements BorderActionListener, OnlineResourceListener {
    NewMagLibraryFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mag_count_list);
        ProEidtActionBarView actionBar = (ProEidtActionBarView) findViewById(R.id.action_bar);
        actionBar.setActionBarTitle(getString(R.string.mag_library_title));
        actionBar.setIsNextButtonShow(false);
        actionBar.setOnAcceptListener(this);
        fragment = new NewMagLibraryFragment();
        // An empty bundle when there are no extras keeps getArguments non-null; the fragment then
        // reads a count of 1 and a type of 0.
        fragment.setArguments(getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle());
        getSupportFragmentManager().beginTransaction().add(R.id.mag_library_content, fragment).commit();
        // Runs the add now rather than later, so the fragment is in place before the filter bar is
        // given it.
        getSupportFragmentManager().executePendingTransactions();
        ((NewMagFilterActionBar) findViewById(R.id.mag_filter_bar)).setFragment(fragment);
        OnlineResManager.getInstance().checkNewInfo(this);
    }

    /** The library's list came (or was cached): its posters join the layouts. */
    @Override
    public void onResourceChecked(JSONObject res) {
        // The answer can come after a pick has already closed the screen.
        if (!isFinishing()) {
            fragment.reload();
            ((NewMagFilterActionBar) findViewById(R.id.mag_filter_bar)).setFragment(fragment);
        }
    }

    @Override
    public void onAccept() {
    }

    @Override
    public void onCancel() {
        finish();
    }
}
