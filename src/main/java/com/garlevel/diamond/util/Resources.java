/*
 * Picks an image asset folder and a reference image size from the screen size, then loads, scales
 * and caches bitmaps from the app's assets. init must run first: it stores the Context and display
 * size, which every asset lookup and orientation check reads. createImage resolves a name through
 * getBasePath, which tries an exact-resolution folder, then the chosen resolution group, then
 * "all". loadResizeImage rescales images that did not come from the exact-resolution folder, using
 * the CONSIDERED_* sizes as the reference. Instances hold a name-to-bitmap table filled through
 * setImage.
 */
package com.garlevel.diamond.util;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.WindowManager;

import java.io.InputStream;
import java.util.Hashtable;

public class Resources {

	/**
	 * Raw display size captured by init; later orientation changes do not update it.
	 */
	public static int ACTUL_IMAGE_WIDTH_RESOLUTION;
	public static int ACTUL_IMAGE_HEIGHT_RESOLUTION;
	
	/**
	 * Size the chosen group's artwork was drawn for, swapped to landscape order on wide screens;
	 * used as the divisor when scaling.
	 */
	public static int CONSIDERED_IMAGE_WIDTH_RESOLUTION;
	public static int CONSIDERED_IMAGE_HEIGHT_RESOLUTION;
	
	/**
	 * Rows of resInfo, imagesTakenFromArtist and resNames share an index; resInfo has one row
	 * fewer, so the last name is reached only by the fallback.
	 */
	private static int[] [] resInfo = {{240, 400}, {360, 640}, {640, 1024}};
	private static int[] [] imagesTakenFromArtist = {{240, 320}, {320, 480}, {480,800}, {800,1280}};
	
	private static String[] resNames = {"lres", "mres", "hres", "xres"};
	private Hashtable images = new Hashtable();

	public static Context context;
	private static int resValue;
	public static String resDirectory;

	private static Resources instance;

	/**
	 * Must be called before any loading method, since they all use the stored Context.
	 */
	public static void init(Context context) {
		Resources.context = context;
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	    Display display = wm.getDefaultDisplay();
	    int width = display.getWidth();
	    int height = display.getHeight();
	    ACTUL_IMAGE_WIDTH_RESOLUTION= width;
	    ACTUL_IMAGE_HEIGHT_RESOLUTION= height;
	    resDirectory = getResolutionInfo();
	}

	public synchronized static Resources getInstance() {
		if (instance == null) {
			instance = new Resources();
		}
		return instance;
	}

	/**
	 * Returns the first group whose bounds hold the screen in either orientation. Example: 480x320
	 * fails {240,400}, then fits {360,640} by the swapped test, so it returns "mres" with a
	 * considered size of 480x320. Screens beyond 640x1024 fall through to "xres" and 800x1280.
	 */
	private static String getResolutionInfo() {
		for(byte index = 0; index < resInfo.length; index++) {
			if((ACTUL_IMAGE_WIDTH_RESOLUTION <= resInfo[index][0] && ACTUL_IMAGE_HEIGHT_RESOLUTION <= resInfo[index][1]) ||
					(ACTUL_IMAGE_WIDTH_RESOLUTION <= resInfo[index][1] && ACTUL_IMAGE_HEIGHT_RESOLUTION <= resInfo[index][0])) {
				if(ACTUL_IMAGE_WIDTH_RESOLUTION > ACTUL_IMAGE_HEIGHT_RESOLUTION) {
					CONSIDERED_IMAGE_WIDTH_RESOLUTION = imagesTakenFromArtist[index][1];
					CONSIDERED_IMAGE_HEIGHT_RESOLUTION = imagesTakenFromArtist[index][0];
				} else {
					CONSIDERED_IMAGE_WIDTH_RESOLUTION = imagesTakenFromArtist[index][0];
					CONSIDERED_IMAGE_HEIGHT_RESOLUTION = imagesTakenFromArtist[index][1];
				}
				return resNames[index];
			}
		}
		byte lastIndex = (byte) (resNames.length - 1);
		if(ACTUL_IMAGE_WIDTH_RESOLUTION > ACTUL_IMAGE_HEIGHT_RESOLUTION) {
			CONSIDERED_IMAGE_WIDTH_RESOLUTION = imagesTakenFromArtist[lastIndex][1];
			CONSIDERED_IMAGE_HEIGHT_RESOLUTION = imagesTakenFromArtist[lastIndex][0];
		} else {
			CONSIDERED_IMAGE_WIDTH_RESOLUTION = imagesTakenFromArtist[lastIndex][0];
			CONSIDERED_IMAGE_HEIGHT_RESOLUTION = imagesTakenFromArtist[lastIndex][1];
		}
		return resNames[resNames.length - 1];
	}
	
	public static int getResValue() {
		return resValue;
	}

	public static final byte RES_MDPI = 1;
	public static final byte RES_LDPI = 0;
	public static final byte RES_HDPI = 2;
	public static final byte RES_XDPI = 3;

	public static final byte RESIZE_NONE = 0;
	public static final byte RESIZE_ONLY_WIDTH = 1;
	public static final byte RESIZE_ONLY_HEIGHT = 2;
	public static final byte RESIZE_BOTH = 3;

	/**
	 * Returns null and prints the name on any failure, including the RuntimeException from
	 * getBasePath when no folder holds the file.
	 */
	public static Bitmap createImage(String imgStr) {
		Bitmap img = null;
		if (imgStr.startsWith("/")) {
			imgStr = imgStr.substring(1, imgStr.length());
		}
		try {
			InputStream in = context.getAssets().open(getBasePath(imgStr) + imgStr);
			Drawable d = Drawable.createFromStream(in, null);
			in.close();

			img = ((BitmapDrawable) d).getBitmap();
		} catch (Exception e) {
			System.out.println("Problem loading asset image:  " + imgStr);
		}
		return img;
	}

	/**
	 * The exact folder is named in portrait order: a landscape 800x480 screen looks in "480x800".
	 */
	public static String getBasePath(String imgStr) {
		String base;
		
		String customFolderForResolution;
		if(isPortrait()) {
			customFolderForResolution = ACTUL_IMAGE_WIDTH_RESOLUTION+"x"+ACTUL_IMAGE_HEIGHT_RESOLUTION;	
		} else {
			customFolderForResolution = ACTUL_IMAGE_HEIGHT_RESOLUTION+"x"+ACTUL_IMAGE_WIDTH_RESOLUTION;	
		}
		
		// Look in the exact-resolution folder first, then the resolution group, then "all"
		if(checkFilePresent(imgStr,customFolderForResolution)) {
			base = customFolderForResolution + "/";
		} else if(checkFilePresent(imgStr,resDirectory)) {
			base = resDirectory + "/";
		} else if(checkFilePresent(imgStr,"all")) {
			base = "all/";
		} else {
			throw new RuntimeException("File "+imgStr+ " not present in asset");
		}

		return base;
	}

	private static boolean checkFilePresent(String imageStr, String assetName) {
		boolean exist = false;

		try {
			exist = assetExists(imageStr, assetName);
		} catch (Exception e) {
		}
		return exist;
	}

	/**
	 * Existence is tested by opening and closing the stream; any exception counts as absent.
	 */
	public static boolean assetExists(String filepath, String assetName) {
		boolean bAssetOk = false;
		try {

			InputStream stream = context.getAssets().open(assetName+"/"+filepath);
			stream.close();
			bAssetOk = true;
			// can open, exists

		} catch (Exception e) {
			bAssetOk = false;
		}
		return bAssetOk;
	}

	/**
	 * Scales each dimension by requested size over considered size; -1 keeps it. Example: a
	 * 100px-wide image under a 320 considered width with width 480 becomes 100*480/320 = 150.
	 * Returns null on any exception, such as a null bitmap.
	 */
	public static Bitmap loadResizeImage(String fileName, int width, int height) {
		try {
			Bitmap image = createImage(fileName);
			
			String customFolderForResolution;
			if(isPortrait()) {
				customFolderForResolution = ACTUL_IMAGE_WIDTH_RESOLUTION+"x"+ACTUL_IMAGE_HEIGHT_RESOLUTION;	
			} else {
				customFolderForResolution = ACTUL_IMAGE_HEIGHT_RESOLUTION+"x"+ACTUL_IMAGE_WIDTH_RESOLUTION;	
			}
			
			if(!checkFilePresent(fileName,customFolderForResolution)) {
				int wt = width == -1 ? image.getWidth() : (image.getWidth() * width / CONSIDERED_IMAGE_WIDTH_RESOLUTION);
				int ht = height == -1 ? image.getHeight() : (image.getHeight() * height / CONSIDERED_IMAGE_HEIGHT_RESOLUTION);
				if(image.getWidth() != wt || image.getHeight() != ht) {
					if (!(width == CONSIDERED_IMAGE_WIDTH_RESOLUTION && height == CONSIDERED_IMAGE_HEIGHT_RESOLUTION)) {
					image = Util.resizeImageWithTransperency(image, wt, ht);
					}
				}
			}
			return image;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * A null image removes the key rather than storing null, which Hashtable rejects.
	 */
	protected void setImage(String frameName, Bitmap image) {
		if (image == null) {
			images.remove("" + frameName);
		} else {
			images.put("" + frameName, image);
		}
	}

	/**
	 * A name without a dot that is not found is retried with ".png", so "gem" finds "gem.png".
	 */
	public Bitmap getImageFromKey(String frameName) {
		Object image = images.get(frameName);
		if (image == null && frameName.indexOf(".") == -1) {
			frameName = frameName + ".png";
		}
		image = images.get(frameName);
		return (Bitmap) image;
	}

	protected Bitmap getImage(String frameName) {
		return (Bitmap) images.get(frameName);
	}

	public Bitmap getImage(ImageLoadInfo imageLoadInfo) {
		return imageLoadInfo.getImage();
	}

	public static String getResDirectory() {
		return resDirectory;
	}
	
	static byte counter = 0;
	 /**
	  * Undefined orientations fall back to comparing the activity's display; a square screen
	  * counts as portrait.
	  */
	 public static boolean isPortrait() {
			
			int orientation = context.getResources().getConfiguration().orientation;
		    switch (orientation) {
		    case Configuration.ORIENTATION_PORTRAIT:
		    	return true;
		    case Configuration.ORIENTATION_LANDSCAPE:
		    	return false;
		    default: {
			    	   Display display = GameActivity.getInstance().getWindowManager().getDefaultDisplay();
					    int width = display.getWidth();
					    int height = display.getHeight();
					    
					    if(width == height) {
					    	return true;
					    }
					    
					    if (width < height) {
					    	return true;
					    }
					    return false;
		    }
		    }
		}
}
