/*
 * Stand-in for the DU ad network SDK's ad manager (an ad service that can't be had): it holds the
 * ad slots and the registered ad sources; no slot is ever filled.
 */
package unnamed;

import android.content.Context;

import com.duapps.ad.b.a;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AdManager {
    private static AdManager instance;
    final Context context;
    final List<TagItem> items = new ArrayList<TagItem>();
    boolean autoStart;
    private final Set<a> sources = new HashSet<a>();

    AdManager(Context context) {
        this.context = context;
    }

    public static synchronized AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager(context.getApplicationContext());
        }
        return instance;
    }

    /** No ad is served: the slot stays empty. */
    static void loadItem(AdManager manager, TagItem item) {
    }

    public synchronized void inject(a source) {
        sources.add(source);
    }

    public synchronized void uninject(a source) {
        sources.remove(source);
    }
}
