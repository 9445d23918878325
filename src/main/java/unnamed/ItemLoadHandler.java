/*
 * A Handler on a given Looper. On message code 100 it creates three TagItem objects for its
 * AdManager owner, and if the owner's autoStart flag is set it starts loading the first one. Other
 * codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class ItemLoadHandler extends Handler {
	
	ItemLoadHandler(AdManager owner, Looper looper) {
		super(looper);
		_owner = owner;
	}
	
	@Override
    public final void handleMessage(Message msg) {
        if (msg.what == 100) {
            for (int i = 1; i <= 3; i++) {
                TagItem item = new TagItem(_owner.context);
                // i runs 1 to 3, so the item indexes come out as 0, 1 and 2.
                item.index = i - 1;
                _owner.items.add(item);
            }
            if (_owner.autoStart) {
                // get(0) is the list's first entry, which is one of the new items only if the list
                // was empty before.
                AdManager.loadItem(_owner, _owner.items.get(0));
            }
        }
    }
    
    private AdManager _owner;
}
