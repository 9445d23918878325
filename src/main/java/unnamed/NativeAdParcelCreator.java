/*
 * Parcelable creator for class c: createFromParcel passes the parcel and an extra zero byte to its
 * constructor, and newArray allocates an array of c.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class NativeAdParcelCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      return new com.duapps.ad.entity.c(parcel, (byte)0);
   }

   @Override
   public final Object[] newArray(int size) {
      return new com.duapps.ad.entity.c[size];
   }
}
