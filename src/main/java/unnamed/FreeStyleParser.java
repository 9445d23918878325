/*
 * Turns downloaded zip bytes into a square style: it unzips them into a folder for that resource,
 * then reads the folder's conf.json with FreeRectStyleParser's parser. Every failure along the way
 * gives null instead of an exception.
 */
package unnamed;

import com.calmedex.ResourceOnlineLibrary.EOnlineResType;
import com.calmedex.ResourceOnlineLibrary.FileManager;
import com.calmedex.model.res.TPhotoFreeComposeStyleInfo;

import java.io.File;

import org.json.JSONObject;

/**
 * Unpacks a downloaded square (1:1) free-collage style into "free_style_<resid>" of the free
 * style folder and reads its conf.json, the way FreeRectStyleParser does for 4:3 styles.
 */
public class FreeStyleParser {
    public static TPhotoFreeComposeStyleInfo parseFreeStyleFromZip(byte[] data, int resid) {
        // Null data or a resid of 0 or less stops here, before anything is written.
        if (data == null || resid <= 0) {
            return null;
        }
        // E.g. resid 57 unpacks into free_style_57 under the free style cache folder.
        File folder = new File(FileManager.getInstance().getFreeStyleFileCache().getDirPath(), "free_style_" + resid);
        try {
            ZipUtils.unzipBytes(data, folder);
        } catch (Exception e) {
            return null;
        }
        return fromFolder(folder, resid, false);
    }

    /** The style unpacked in that folder (its conf.json), or null. */
    public static TPhotoFreeComposeStyleInfo fromFolder(File folder, int resid, boolean rect) {
        try {
            File conf = new File(folder, "conf.json");
            if (!conf.exists()) {
                return null;
            }
            TPhotoFreeComposeStyleInfo info = FreeRectStyleParser.parseStyleInfo(
                    new JSONObject(FreeRectStyleParser.readFileToString(conf.getPath())), resid);
            // Only square styles get the folder name, the non-rect flag, and the share button's
            // folder and type; rect callers keep what the parser set.
            if (info != null && !rect) {
                info.folderName = folder.getName();
                info.isRectBoolean = false;
                if (info.shareButtonInfo != null) {
                    info.shareButtonInfo.setFolderName(info.folderName);
                    info.shareButtonInfo.setEOnlineResType(EOnlineResType.FREE_COLLAGE_STYLE);
                }
            }
            return info;
        } catch (Exception e) {
            return null;
        }
    }
}
