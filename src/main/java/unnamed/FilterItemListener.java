/*
 * Callbacks a filter item sends to its host: load start, selection with whether the user made it,
 * load result and dismissal.
 */
package unnamed;

import com.calmedex.ResourceOnlineLibrary.filter.TCommonFilterInfo;

public interface FilterItemListener {

    void onLoadStart();

    void onSelected(TCommonFilterInfo info, boolean isFromUser);

    void onLoadResult(boolean success, TCommonFilterInfo info);

    void onDismiss();
}
