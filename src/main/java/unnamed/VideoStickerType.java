/*
 * Plain holder filled by VideoStickerConfigLoader: the group's id, label, icon and origin, plus
 * its stickers and swap faces, whose entries repeat typeId.
 */
package unnamed;

import com.brinedor.tiezhicam.VideoStickerInfo;
import com.brinedor.tiezhicam.VideoStickerSwipeFaceInfo;

import java.util.ArrayList;

/**
 * One group of the sticker camera's list: face stickers, or (swapFace) faces to swap in.
 */
public class VideoStickerType {
    public int typeId;
    public String name;
    public String icon;
    public boolean isLocal;
    public boolean swapFace;
    public ArrayList<VideoStickerInfo> stickers = new ArrayList<VideoStickerInfo>();
    public ArrayList<VideoStickerSwipeFaceInfo> faces = new ArrayList<VideoStickerSwipeFaceInfo>();
}
