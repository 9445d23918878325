/*
 * Shows the online library's tag materials in a grid driven by an OnlineResGridAdapter, which also
 * handles item clicks. When the adapter reports a material ready, onResReady turns it into a
 * TTagInfo through TTagManager.fromDownloaded and hands it to the listener. This view does not add
 * the style to the manager's lists itself.
 */
package com.brinedor.fotoproedit.activity.tagtag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.calmedex.ResourceOnlineLibrary.EOnlineResType;
import com.calmedex.activity.R;
import com.calmedex.model.res.TResInfo;

import unnamed.OnlineResGridAdapter;
import unnamed.TagLibraryItemCallback;

/**
 * The online library's tag styles: a downloaded one is added to the tag screen's styles.
 */
public class TagResourceOnlineLibraryView extends FrameLayout implements OnlineResGridAdapter.Listener {
    private TagLibraryItemCallback listener;

    public TagResourceOnlineLibraryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_tag_library, this, true);
        // Being clickable keeps taps on empty areas from reaching the views underneath.
        setClickable(true);
        final OnlineResGridAdapter adapter = new OnlineResGridAdapter(context, EOnlineResType.TAG, this);
        GridView grid = (GridView) findViewById(R.id.tag_library_grid);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(adapter);
        findViewById(R.id.tag_library_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLibraryClosed();
                }
            }
        });
        // Runs once the adapter has loaded. It hides the loading indicator and shows the empty
        // note only when there are no items.
        adapter.load(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.tag_library_loading).setVisibility(GONE);
                findViewById(R.id.tag_library_empty).setVisibility(adapter.getCount() == 0 ? VISIBLE : GONE);
            }
        });
    }

    public void setListener(TagLibraryItemCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onResReady(TResInfo stored) {
        // Null when the material's tag.json is missing or unreadable, and nothing is reported
        // then.
        TTagInfo info = TTagManager.instance().fromDownloaded(stored);
        if (info != null && listener != null) {
            listener.onTagInfoAdded(info);
        }
    }
}
