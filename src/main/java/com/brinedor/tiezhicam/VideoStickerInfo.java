/*
 * Data for one video sticker: a TResInfo with a display state (normal, none or ad), download
 * flags, a StickerBaseInfo, localized action tips and a scheme URL. getIconImage decodes the icon
 * from app assets or from a file path. getActionTip picks the tip for simplified Chinese,
 * traditional Chinese or English.
 */
package com.brinedor.tiezhicam;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.calmedex.application.CalmedexApplication;
import com.calmedex.model.res.TResInfo;

import unnamed.StickerBaseInfo;
import unnamed.AppUtils;

public class VideoStickerInfo extends TResInfo implements
		java.lang.Cloneable {

	public static enum INFOSTATE {
		DEFAULT, // 默认状态
		NONESTATE, // 无效果
		ADSTATE // Ad状态
	}

	public INFOSTATE curinfostate = INFOSTATE.DEFAULT;
	public StickerBaseInfo baseInfo = new StickerBaseInfo();

	public boolean needLoad;
	public boolean isLoading;
	public boolean isLocal;
	public int typeId;
	public String actionTips_cn;
	public String actionTips_en;
	public String actionTips_tw;

	public String schemeUrl;

	@Override
	public Object clone() {
		VideoStickerInfo myinfo = null;
		try {
			// If cloning fails, the error is printed and null is returned.
			myinfo = (VideoStickerInfo) super.clone();
		} catch (Throwable e) {
			System.out.println(e.toString());
		}

		return myinfo;
	}

	public Bitmap getIconImage() {
		String prefix = "assets/";
		String path = this.icon;
		// Paths containing "assets" are opened through AssetManager after the 7-character
		// "assets/" prefix is dropped, so "assets/videosticker/x.png" opens "videosticker/x.png".
		// Any other path is decoded from the file system. Both branches return null on failure.
		if (path.contains("assets")) {

			String name = path.substring(prefix.length());
			AssetManager am = CalmedexApplication.appContext.getAssets();

			try {
				Bitmap bitmap = BitmapFactory.decodeStream(am.open(name));
				if (bitmap != null) {
					return bitmap;
				}
			} catch (Throwable e) {

			}
		} else {
			Bitmap bmp = BitmapFactory.decodeFile(path);

			if (bmp != null) {
				return bmp;
			}
		}

		return null;
	}

	public String getActionTip() {

		// Simplified Chinese is checked first, then traditional Chinese; every other locale gets
		// the English tip, which may be null if it was never set.
		if (AppUtils.isSimplifiedChinese()) {
			return actionTips_cn;
		} else if (AppUtils.isTraditionalChinese()) {
			return actionTips_tw;
		} else {
			return actionTips_en;
		}
	}

}
