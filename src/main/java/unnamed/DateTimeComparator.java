/*
 * Orders LinkImageItem objects by the date-time string in their metadata, parsed as
 * colon-separated year, month, day and then hour, minute, second, so earlier items sort first.
 */
package unnamed;

import android.annotation.SuppressLint;

import com.calmedex.activity.link.CollageLinkFragement;
import com.calmedex.activity.link.model.TMetaInfo;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

public class DateTimeComparator implements Comparator<Object> {
    final CollageLinkFragement fragment;

    public DateTimeComparator(CollageLinkFragement collageLinkFragement) {
        this.fragment = collageLinkFragement;
    }

    @SuppressLint({"SimpleDateFormat"})
    public int compare(Object lhs, Object rhs) {
        // Zero is the fallback: arguments that are not LinkImageItem, missing metadata, missing
        // date strings and parse failures all compare as equal.
        int ret = 0;
        if ((lhs instanceof LinkImageItem) && (rhs instanceof LinkImageItem)) {
            TMetaInfo dateTime1 = ((LinkImageItem) lhs).metaInfo;
            TMetaInfo dateTime2 = ((LinkImageItem) rhs).metaInfo;
            if (!(dateTime1 == null || dateTime2 == null || dateTime1.getDateTime() == null || dateTime2.getDateTime() == null)) {
                // A new formatter is built on each call; both strings must match this pattern or
                // parse throws and the pair stays equal.
                DateFormat df = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");
                try {
                    Date dateLHS = df.parse(dateTime1.getDateTime());
                    Date dateRHS = df.parse(dateTime2.getDateTime());
                    if (!(dateLHS == null || dateRHS == null)) {
                        // A later left date yields 1 and an earlier one -1, so ascending sorts put
                        // older items first; identical dates keep 0.
                        if (dateLHS.after(dateRHS)) {
                            ret = 1;
                        } else if (dateLHS.before(dateRHS)) {
                            ret = -1;
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }
}
