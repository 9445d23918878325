/*
 * Lists the asset folder "frame" and builds one frame entry for each file, with icon and image
 * both set to its asset path.
 */
package unnamed;

import com.calmedex.application.CalmedexApplication;
import com.calmedex.model.res.TFrameItemInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The picture frames that come with the app (assets "frame/", in name order); each picture is its
 * own thumbnail.
 */
public class FrameInfoProvider {
    public List<TFrameItemInfo> getFrameInfos() {
        List<TFrameItemInfo> frames = new ArrayList<TFrameItemInfo>();
        try {
            String[] names = CalmedexApplication.appContext.getAssets().list("frame");
            // Sorted so the frames come in name order, whatever order the asset listing returns.
            java.util.Arrays.sort(names);
            for (String name : names) {
                TFrameItemInfo frame = new TFrameItemInfo();
                // E.g. a file a.png gives icon and imageURL "frame/a.png".
                frame.icon = frame.imageURL = "frame/" + name;
                frames.add(frame);
            }
        } catch (IOException e) {
            // no frames
        }
        return frames;
    }
}
