/*
 * Holds a material's share-button image name and target URL, filled in by ShareConfigParser, plus
 * the folder and resource type, which are set separately.
 */
package unnamed;

import com.calmedex.ResourceOnlineLibrary.EOnlineResType;

/**
 * A material's share button: the picture (in the material's folder) and the page it leads to.
 */
public class ShareButtonInfo {
    public String imageName;
    public String url;
    String folderName;
    EOnlineResType resType;

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public void setEOnlineResType(EOnlineResType resType) {
        this.resType = resType;
    }
}
