/*
 * Backs a grid of one online material type. load fetches the library list through
 * OnlineResManager, keeps the entries of this type and refreshes the grid, and getView shows each
 * entry with its downloaded state. Grid taps and each cell's own select both end in
 * onItemSelected. That method hands a stored material to the Listener, or downloads it and lets
 * OnlineResManager store the bytes before handing it on.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.calmedex.ResourceOnlineLibrary.EOnlineResType;
import com.calmedex.ResourceOnlineLibrary.View.ResItemView;
import com.calmedex.activity.R;
import com.calmedex.model.res.TResInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The online materials of one type, for a tool's own library panel: tapping one that is not on
 * the device downloads it (its locks stay in force) and stores it with OnlineResManager; tapping
 * one that is hands the stored material on.
 */
public class OnlineResGridAdapter extends BaseAdapter implements ResItemSelectListener, AdapterView.OnItemClickListener {
    /**
     * Receives the stored copy read from the device or just written there, never the server entry
     * itself.
     */
    public interface Listener {
        void onResReady(TResInfo stored);
    }

    final Context context;
    final EOnlineResType type;
    final Listener listener;
    /**
     * Starts empty so the grid can be shown before load finishes.
     */
    List<TResInfo> items = new ArrayList<TResInfo>();

    public OnlineResGridAdapter(Context context, EOnlineResType type, Listener listener) {
        this.context = context;
        this.type = type;
        this.listener = listener;
    }

    /** The library's materials of this type; done runs once they are in (none when no list came). */
    public void load(final Runnable done) {
        OnlineResManager.getInstance().checkNewInfo(new OnlineResourceListener() {
            public void onResourceChecked(JSONObject json) {
                List<TResInfo> list = OnlineResManager.getInstance().getResInfosByType(json, type);
                // A missing list becomes an empty one, because getCount calls size() on items.
                setItems(list != null ? list : new ArrayList<TResInfo>());
                if (done != null) {
                    done.run();
                }
            }
        });
    }

    public void setItems(List<TResInfo> list) {
        items = list;
        notifyDataSetChanged();
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused only when it is a ResItemView; anything else is replaced by a
        // new one.
        ResItemView view = convertView instanceof ResItemView ? (ResItemView) convertView : new ResItemView(context);
        TResInfo info = items.get(position);
        // The downloaded state is read from disk each time a cell is bound, so it follows saves
        // and removals at the next refresh.
        view.setData(info, OnlineResManager.getInstance().isDownloaded(type, info.resId));
        // Every cell's delegate is this adapter, so a select inside the cell also reaches
        // onItemSelected.
        view.mDelegate = this;
        // 90 dp is turned into pixels for the screen's density.
        view.setMinimumHeight(DisplayUtil.dpToPx(context, 90));
        return view;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        onItemSelected(items.get(position));
    }

    public void onItemSelected(Object obj) {
        final TResInfo info = (TResInfo) obj;
        if (OnlineResManager.getInstance().isDownloaded(type, info.resId)) {
            // The folder's description can still fail to read; then the tap does nothing.
            TResInfo stored = OnlineResManager.getInstance().getDownloaded(type, info.resId);
            if (stored != null) {
                listener.onResReady(stored);
            }
            return;
        }
        // A tap while a download runs, an entry with no zip URL, or a lock that check reports as
        // holding all end here without a download.
        if (info.isDownloading || info.zipUrl == null || new DownloadChecker(context, info).check()) {
            return;
        }
        // The flag sits on the grid's own entry, so repeated taps are ignored until one of the
        // handlers below clears it.
        info.isDownloading = true;
        ResourceDownloader.fetch(info, null, () -> {
            info.isDownloading = false;
            Toast.makeText(context, R.string.library_download_failed, Toast.LENGTH_SHORT).show();
        }, data -> {
            info.isDownloading = false;
            // Storing replaces any earlier folder for this resId.
            TResInfo stored = OnlineResManager.getInstance().saveDownloaded(type, info, data);
            // The grid refreshes even when storing failed, since isDownloading has just been
            // cleared.
            notifyDataSetChanged();
            // null means the bytes were neither a zip nor a png or could not be written. Then the
            // listener is not told, and the handler returns false; it returns true once the
            // listener has the material.
            if (stored == null) {
                return false;
            }
            listener.onResReady(stored);
            return true;
        });
    }
}
