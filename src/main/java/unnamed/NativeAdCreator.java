/*
 * Parcelable.Creator for com.duapps.ad.b.a: createFromParcel passes the parcel and a zero byte to
 * its constructor, and newArray returns an array of that type with i null slots.
 */
package unnamed;

import android.os.Parcel;

public final class NativeAdCreator
    implements android.os.Parcelable.Creator
{

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        return new com.duapps.ad.b.a(parcel, (byte)0);
    }

    @Override
    public final Object[] newArray(int i)
    {
        return new com.duapps.ad.b.a[i];
    }
}
