/*
 * One section of a library category, grouping entries of one material type. hasNewResource
 * compares its updateTime with the type's last check time.
 */
package unnamed;

import com.calmedex.ResourceOnlineLibrary.EOnlineResType;
import com.calmedex.model.res.TResInfo;

import java.util.ArrayList;

/** Materials of one type under a title; updateTime (ms) is when the server last added to it. */
public class OnlineResSection {
    public String name;
    public String title;
    public EOnlineResType resType;
    public long updateTime;
    public ArrayList<TResInfo> resInfos = new ArrayList<TResInfo>();
}
