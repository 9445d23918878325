/*
 * Data for one swipe-face entry, filled from JSON by initWithJson: image, icon and config paths, a
 * config type, a use mode and, when a config file is named, a list of face points parsed from it.
 * The static helpers read text from an asset or a file, parse it as JSON and turn a flat pts array
 * into FacePoint pairs. The array is accepted only when the config type matches and its length
 * agrees with n. Loading the class also tries to load the fotobeautyengine native library.
 */
package com.brinedor.tiezhicam;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.calmedex.application.CalmedexApplication;
import com.calmedex.model.res.TResInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.videosticker.FaceLiquifyInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.FacePointList;
import unnamed.FacePoint;
import unnamed.JsonUtils;

public class VideoStickerSwipeFaceInfo extends TResInfo {

	public static enum SWAP_CONFIG_TYPE {
		STATIC,
		DYNAMIC;

		/**
		 * Any value other than 0 or 1 gives null.
		 */
		public static SWAP_CONFIG_TYPE fromInteger(int nvalue) {
			SWAP_CONFIG_TYPE retStr = null;
			switch (nvalue) {
			case 0:
				retStr = STATIC;
				break;
			case 1:
				retStr = DYNAMIC;
				break;
			}
			return retStr;
		}
	}

	public static enum INFO_USE {
		DEFAULT, // 表示默认状态
		GALLERY, // 表示相册换脸
		DECORATION;// 装饰

		/**
		 * Unknown values fall back to DEFAULT, unlike SWAP_CONFIG_TYPE, which gives null.
		 */
		public static INFO_USE fromInteger(int nvalue) {
			INFO_USE retStr = DEFAULT;
			switch (nvalue) {
			case 0:
				retStr = DEFAULT;
				break;
			case 1:
				retStr = GALLERY;
				break;
			case 2:
				retStr = DECORATION;
				break;
			}
			return retStr;
		}
	}

	public int typeId;
	public String strName = "";
	public String bmppath = "";
	public String iconPath = "";
	public String configFilePath = "";

	public INFO_USE mCurInfoUse = INFO_USE.DEFAULT;
	/**
	 * Null until initWithJson runs, and also null when the JSON holds an unknown value.
	 */
	public SWAP_CONFIG_TYPE mCfgType;
	public boolean needConfig = false;
	public boolean needMask = true;
	/**
	 * initWithJson can replace this list with null when parsing fails.
	 */
	public FacePointList mCfgPoints = new FacePointList();

	public boolean isSelected = false;
	public boolean needLoad = false;
	public boolean isFromGallary = false;// 是否是来自Gallary

	public List<FaceLiquifyInfo> mLiquifyInfoList = new ArrayList<FaceLiquifyInfo>();
	public boolean mUseLiquify = false;

	public VideoStickerSwipeFaceInfo() {

	}

	public void initWithJson(JSONObject obj) {

		this.resId = JsonUtils.getInt(obj, "resId", 0);
		this.strName = JsonUtils.optString(obj, "strName", "");
		this.bmppath = JsonUtils.optString(obj, "bmppath", "");

		this.iconPath = JsonUtils.optString(obj, "iconPath", "");
		this.configFilePath = JsonUtils.optString(obj, "configFilePath", "");

		// An empty configFilePath, which is also the result when the key is absent, means no
		// points are parsed and mCfgPoints keeps its previous list.
		if (this.configFilePath.equals("")) {
			needConfig = false;
		} else {
			needConfig = true;
		}

		// A missing key reads as 0 and gives STATIC.
		mCfgType = SWAP_CONFIG_TYPE.fromInteger(JsonUtils.getInt(obj,
				"mCfgType", 0));
		mCurInfoUse = INFO_USE.fromInteger(JsonUtils.getInt(obj, "mCurInfoUse",
				0));

		if (needConfig) {
			// The result is null if the file cannot be read, is not JSON, or does not match the
			// type.
			mCfgPoints = VideoStickerSwipeFaceInfo.parseConfigPoints(
					configFilePath, mCfgType);
		}

		this.needLoad = false;
	}

	public Bitmap getSrcImage() {
		return getImageByPath(this.bmppath);
	}

	public Bitmap getIconImage() {
		return getImageByPath(this.iconPath);
	}

	public static Bitmap getImageByPath(String path) {
		String prefix = "assets/";

		// Uses the same asset rule as VideoStickerInfo.getIconImage, but also prints the decode
		// error.
		if (path.contains("assets")) {
			String name = path.substring(prefix.length());
			AssetManager am = CalmedexApplication.appContext.getAssets();

			try {
				Bitmap bitmap = BitmapFactory.decodeStream(am.open(name));
				if (bitmap != null) {
					return bitmap;
				}
			} catch (Throwable e) {

				e.printStackTrace();
			}
		} else {
			Bitmap bmp = BitmapFactory.decodeFile(path);

			if (bmp != null) {
				return bmp;
			}
		}

		return null;
	}

	/** 装载动态库 **/
	static {
		try {
			// A load failure is only printed, so the class still initializes.
			System.loadLibrary("fotobeautyengine");
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	// ---------------------------------- Parser for Swap Configure Points
	// -----------------------------------------------
	public static FacePointList parseConfigPoints(String szFilePath,
			SWAP_CONFIG_TYPE cfgType) {

		// Stays null for an empty or unreadable file, invalid JSON, or a type or count mismatch.
		FacePointList retVal = null;

		try {
			String szConfigStr = readFileString(szFilePath);

			JSONObject jsonRoot = null;

			if (szConfigStr != null && szConfigStr.length() > 0) {
				try {
					// Malformed JSON is swallowed here, leaving jsonRoot null.
					jsonRoot = new JSONObject(szConfigStr);
				} catch (Exception e) {

				}
			}

			if (jsonRoot != null) {
				retVal = getConfigPointsByJson(jsonRoot, cfgType);
			}
		} catch (JSONException e) {

			e.printStackTrace();
		}

		return retVal;
	}

	public static FacePointList getConfigPointsByJson(JSONObject jsonRoot,
			SWAP_CONFIG_TYPE type) throws JSONException {
		FacePointList retVal = null;

		int nTypeValue = JsonUtils.getInt(jsonRoot, "type", -1);
		// A missing "type" reads as -1 and becomes null, which matches only when the requested
		// type is null too.
		SWAP_CONFIG_TYPE cfgType = SWAP_CONFIG_TYPE.fromInteger(nTypeValue);

		if (cfgType == type) {
			int n = JsonUtils.getInt(jsonRoot, "n", -1);
			JSONArray jsonPoints = JsonUtils.getJSONArray(jsonRoot, "pts");

			// pts is a flat list of x,y pairs: n=3 needs 6 values [x0,y0,x1,y1,x2,y2] and yields 3
			// points. A missing n reads as -1 and can never match, while n=0 with an empty array
			// yields an empty list.
			if (jsonPoints != null && jsonPoints.length() == 2 * n) {
				retVal = new FacePointList();
				for (int i = 0; i < jsonPoints.length();) {
					FacePoint pt = new FacePoint();
					// A value that is not an integer throws JSONException, which parseConfigPoints
					// catches and turns into null.
					pt.setX(jsonPoints.getInt(i++));
					pt.setY(jsonPoints.getInt(i++));
					retVal.add(pt);
				}
			}
		}

		return retVal;
	}

	/**
	 * The lines are joined with no separators.
	 */
	public static String loadTextByFilePath(String _filePath)
			throws IOException {
		String _text = "";
		FileReader _fr = new FileReader(_filePath);
		BufferedReader _br = new BufferedReader(_fr);
		StringBuffer _sb = new StringBuffer();
		String _line = null;
		while ((_line = _br.readLine()) != null) {
			_sb.append(_line);
		}
		_br.close();
		_fr.close();
		_text = _sb.toString();
		return _text;
	}

	public static String readFileString(String path) {
		String prefix = "assets/";
		StringBuilder builder = new StringBuilder("");

		// Asset text is decoded as UTF-8 with the line breaks dropped. File text is read as raw
		// bytes in the platform default charset with the line breaks kept. Any failure returns an
		// empty string.
		if (path.contains("assets")) {
			String name = path.substring(prefix.length());

			try {
				AssetManager am = CalmedexApplication.appContext.getAssets();
				InputStream input = am.open(name);
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(input, "UTF-8"));
				String jsonline;

				while ((jsonline = reader.readLine()) != null) {
					builder.append(jsonline);
				}

				reader.close();

				return builder.toString();
			} catch (Throwable e) {
				e.printStackTrace();
			}
		} else {
			try {
				File lFile = new File(path);
				FileInputStream lInputStream = new FileInputStream(lFile);
				byte[] buffer = new byte[lInputStream.available()];
				lInputStream.read(buffer);
				lInputStream.close();

				return new String(buffer);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}

		return "";
	}
}
