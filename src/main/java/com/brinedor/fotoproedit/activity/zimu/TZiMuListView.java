/*
 * Builds a caption style picker whose grid list is rebuilt by reload from three sources, in a
 * fixed order: the app's own styles, the styles downloaded before, then the online entries not yet
 * on the device. setOnlineJson fills the online list from the server's answer and reloads. A tap
 * on a ready style hands it to the listener. A tap on an online entry downloads it, saves it,
 * reloads and then hands the new style over. Every tap does nothing until setListener has given a
 * listener.
 */
package com.brinedor.fotoproedit.activity.zimu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.brinedor.fotoproedit.activity.font.FontTextManager;
import com.brinedor.fotoproedit.model.FontInfo;
import com.calmedex.ResourceOnlineLibrary.EOnlineResType;
import com.calmedex.activity.R;
import com.calmedex.model.res.TResInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.DisplayUtil;
import unnamed.DownloadChecker;
import unnamed.JsonParser;
import unnamed.OnlineResManager;
import unnamed.ResourceDownloader;
import unnamed.ZiMuCallback;

/**
 * The caption styles: the app's own, those downloaded, then the online list's others (from its
 * cached answer {"data":[material, ...]}), which a tap downloads (their locks in force).
 */
public class TZiMuListView extends FrameLayout {
    /**
     * What the grid shows, rebuilt whole by reload and read by position. Ready styles are
     * TZiMuResInfo and online entries plain TResInfo; getView and select tell them apart by that
     * type alone.
     */
    private final ArrayList<TResInfo> items = new ArrayList<TResInfo>();
    /**
     * The last online answer's entries, kept so that each reload can skip those downloaded since.
     */
    private final ArrayList<TResInfo> online = new ArrayList<TResInfo>();
    private final BaseAdapter adapter;
    private ZiMuCallback listener;

    public TZiMuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_zimu_list, this, true);
        setClickable(true);
        adapter = new BaseAdapter() {
            public int getCount() {
                return items.size();
            }

            public Object getItem(int position) {
                return items.get(position);
            }

            public long getItemId(int position) {
                return position;
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled cell is reused only when it is a TextView. Every look property is set
                // again below, because a reused cell still carries the last item's look.
                TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
                cell.setGravity(Gravity.CENTER);
                cell.setMinHeight(DisplayUtil.dpToPx(getContext(), 56));
                TResInfo item = items.get(position);
                if (item instanceof TZiMuResInfo) {
                    TZiMuResInfo style = (TZiMuResInfo) item;
                    cell.setText(style.getName());
                    cell.setTextColor(style.textColor);
                    cell.setShadowLayer(2, 1, 1, style.outlineColor);
                    // A band with zero alpha would leave the text on nothing, so such styles show
                    // on grey. Color.TRANSPARENT shifts to 0 and gets 0xFF505050, while 0xE6D32F2F
                    // shifts to 0xE6 and keeps its own colour.
                    cell.setBackgroundColor((style.bgColor >>> 24) != 0 ? style.bgColor : 0xFF505050);
                    Typeface face = FontTextManager.instance().getTypeface(style.fontInfo);
                    // When the font manager gives no typeface for the style's font, a bold default
                    // stands in.
                    cell.setTypeface(face != null ? face : Typeface.DEFAULT_BOLD);
                } else {
                    cell.setText(getResources().getString(R.string.zimu_download, item.getName()));
                    cell.setTextColor(Color.WHITE);
                    // Clears any shadow a styled cell left on this recycled view.
                    cell.setShadowLayer(0, 0, 0, 0);
                    cell.setBackgroundColor(0xFF303030);
                    cell.setTypeface(Typeface.DEFAULT);
                }
                return cell;
            }
        };
        GridView grid = (GridView) findViewById(R.id.zimu_list);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                select(items.get(position));
            }
        });
        findViewById(R.id.zimu_list_close).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (listener != null) {
                    listener.onZiMuPanelShown();
                }
            }
        });
        // Runs last, after adapter is assigned, because reload calls adapter.notifyDataSetChanged.
        reload();
    }

    /** The app's own caption styles. */
    static ArrayList<TZiMuResInfo> localStyles() {
        ArrayList<TZiMuResInfo> list = new ArrayList<TZiMuResInfo>();
        list.add(TZiMuResInfo.local(1, "Subtitle", "Say something", new FontInfo("sans", "Sans"), Color.WHITE,
                Color.BLACK, Color.TRANSPARENT, 0.9f, 0.07f));
        list.add(TZiMuResInfo.local(2, "News", "Breaking news", new FontInfo("sans", "Sans"), Color.WHITE,
                Color.TRANSPARENT, 0xE6D32F2F, 0.88f, 0.08f));
        list.add(TZiMuResInfo.local(3, "Show", "Wow!", new FontInfo("HEADOH", "Headoh"), 0xFFFFEB3B,
                0xFF3E2723, Color.TRANSPARENT, 0.75f, 0.16f));
        list.add(TZiMuResInfo.local(4, "Title", "Our day", new FontInfo("serif", "Serif"), Color.BLACK,
                Color.TRANSPARENT, 0xE6FFFFFF, 0.15f, 0.09f));
        return list;
    }

    public void setListener(ZiMuCallback listener) {
        this.listener = listener;
    }

    /** The online list as the server gave it. */
    public void setOnlineJson(JSONObject json) {
        // Cleared first, so a null answer or one without a "data" array leaves the online list
        // empty rather than stale. Entries the parser can't read are skipped.
        online.clear();
        JSONArray data = json == null ? null : json.optJSONArray("data");
        for (int i = 0; data != null && i < data.length(); i++) {
            TResInfo info = JsonParser.parseResInfo(data.optJSONObject(i));
            if (info != null) {
                online.add(info);
            }
        }
        reload();
    }

    /** Lists the styles again. */
    public void reload() {
        items.clear();
        items.addAll(localStyles());
        // A downloaded material whose zimu.json can't be read gives null and is left out.
        for (TResInfo res : OnlineResManager.getInstance().getDownloaded(EOnlineResType.ZIMU)) {
            TZiMuResInfo style = TZiMuResInfo.fromDownloaded(res);
            if (style != null) {
                items.add(style);
            }
        }
        for (TResInfo res : online) {
            // An online entry already downloaded appears only once, as its ready style above.
            if (!OnlineResManager.getInstance().isDownloaded(EOnlineResType.ZIMU, res.resId)) {
                items.add(res);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /** Whether the online list's answer came (or failed): the spinner goes once it has. */
    public void setIsFinishLoad(boolean finished) {
        findViewById(R.id.zimu_list_loading).setVisibility(finished ? GONE : VISIBLE);
    }

    /** The list came into view: the online styles are wanted. */
    public void onShown() {
        if (listener != null) {
            listener.onZiMuLibraryState(true);
        }
    }

    /**
     * A ready style is handed over at once. An online entry starts a download only when none is
     * running for it, it has a zip url and DownloadChecker.check answers false; otherwise the tap
     * is dropped.
     */
    void select(final TResInfo item) {
        if (listener == null) {
            return;
        }
        if (item instanceof TZiMuResInfo) {
            listener.onZiMuSelected((TZiMuResInfo) item, false);
            return;
        }
        if (item.isDownloading || item.zipUrl == null || new DownloadChecker(getContext(), item).check()) {
            return;
        }
        // Set before the fetch and cleared in both callbacks, so further taps while the download
        // runs are ignored.
        item.isDownloading = true;
        listener.onZiMuStart();
        ResourceDownloader.fetch(item, null, () -> {
            item.isDownloading = false;
            Toast.makeText(getContext(), R.string.library_download_failed, Toast.LENGTH_SHORT).show();
            listener.onZiMuLoadDone(false);
        }, data -> {
            item.isDownloading = false;
            // The saved material is read back as a style. When that fails, the saved copy is
            // removed again, the callback returns false and the grid is not reloaded.
            TResInfo stored = OnlineResManager.getInstance().saveDownloaded(EOnlineResType.ZIMU, item, data);
            TZiMuResInfo style = stored == null ? null : TZiMuResInfo.fromDownloaded(stored);
            if (style == null) {
                if (stored != null) {
                    OnlineResManager.getInstance().removeDownloaded(EOnlineResType.ZIMU, stored);
                }
                return false;
            }
            reload();
            listener.onZiMuSelected(style, false);
            return true;
        });
    }
}
