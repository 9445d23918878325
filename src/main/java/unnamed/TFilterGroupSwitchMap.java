/*
 * Lookup table from TFilterGroup ordinals to case numbers: kLOMO 1, kBEAUTY 2, kART 3 and kSTYLE
 * 4. Any other ordinal stays 0.
 */
package unnamed;

import com.calmedex.ResourceOnlineLibrary.filter.TFilterGroup;

public class TFilterGroupSwitchMap
{
    /**
     * Sized from values(), so every ordinal has a slot.
     */
    static final int[] $SwitchMap$com$calmedex$ResourceOnlineLibrary$filter$TFilterGroup = new int[TFilterGroup.values().length];

    static
    {
        // Each assignment is guarded separately, so a constant missing at run time leaves its slot
        // at 0 and the others are still filled.
        try
        {
            $SwitchMap$com$calmedex$ResourceOnlineLibrary$filter$TFilterGroup[TFilterGroup.kLOMO.ordinal()] = 1;
        } catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$com$calmedex$ResourceOnlineLibrary$filter$TFilterGroup[TFilterGroup.kBEAUTY.ordinal()] = 2;
        } catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$com$calmedex$ResourceOnlineLibrary$filter$TFilterGroup[TFilterGroup.kART.ordinal()] = 3;
        } catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$com$calmedex$ResourceOnlineLibrary$filter$TFilterGroup[TFilterGroup.kSTYLE.ordinal()] = 4;
        } catch (NoSuchFieldError e)
        {
        }
    }
}
