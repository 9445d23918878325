/*
 * Sets both preset strings on the centre text and sets textLocked, the same flag
 * WiwTextInputCallback sets after typing.
 */
package unnamed;

import com.brinedor.wiw.activity.TWiwActivity;

/**
 * A preset text pair chosen: the texts change and stay when the style changes.
 */
public class WiwTextGroupListHandler implements TextGroupListListener {
    final TWiwActivity activity;

    public WiwTextGroupListHandler(TWiwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextGroupSelected(TextGroupItem item) {
        activity.centerTextView.setStrBig(item.bigText);
        activity.centerTextView.setStrSmall(item.smallText);
        activity.textLocked = true;
    }
}
