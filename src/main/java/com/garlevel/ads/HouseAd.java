/*
 * Downloads an XML ad description and then one ad image for a single promoted app, and tracks how
 * often the ad may be shown. loadAd posts an AdLoader task through the ads context's handler. Its
 * doInBackground fills the shared fields (showOneTime, isAdOver, actionUrl, bgColor, frequency,
 * adType, and gifData or loadedImage) and sets isAdLoadingComplete last. Callers poll isAdLoaded,
 * show the ad, then call houseAdShown, which counts displays against the downloaded frequency.
 */
package com.garlevel.ads;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.garlevel.diamond.util.GlobalStorage;
import com.garlevel.marketplace.xml.Attribute;
import com.garlevel.marketplace.xml.XmlUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.w3c.dom.Node;

public class HouseAd {
	public static final int IMAGE_TYPE 					= 0;
	public static final int GIF_TYPE 					= 1;
	public static final int UNKNOWN_TYPE 				= -1;
	public static final int DEFAULT_TIME_OUT 			= 60000;
	private int adType 									= UNKNOWN_TYPE;

	private String actionUrl;
	/**
	 * Bitmap of the Ad if available.
	 */
	private Bitmap loadedImage;
	/**
	 * Data of gif file as bytes
	 */
	ByteArrayInputStream gifData;

	public static final String ADS_XML_URL				= "http://www.studio.example/Ads/Ads.xml";

	private int bgColor 								= -1;
	private boolean isAdOver							= false;
	private boolean showOneTime 						= false;
	private int frequency 								= 0;
	private int adsCounter 								= 0;
	public boolean alternate 							= false;
	private boolean isAdLoadingComplete 				= false;

	
	
	/**
	 * True only when loading finished, the stored data matches adType (GIF bytes or a decoded
	 * bitmap) and fewer than frequency displays have been counted; with frequency 0 it is never
	 * true.
	 */
	public boolean isAdLoaded() {
		if (getAdType() == GIF_TYPE && getGifData() != null
				&& isAdLoadingComplete) {
			return frequency>adsCounter?true:false;
		} else if (getAdType() == IMAGE_TYPE && getLoadedImage() != null
				&& isAdLoadingComplete) {
			return frequency>adsCounter?true:false;
		} 
		return false;
	}
	
	/**
	 * Flips alternate before returning it, so from the initial false the first call returns true
	 * and the next false.
	 */
	public boolean isAlternate(){
		toggleAlter();
		return alternate;
	}
	
	public int getFrequency() {
		return frequency;
	}
	
	public int getAdsCounter(){
		return adsCounter;	
	}
	
	public boolean isAdOver() {
		return isAdOver;
	}
	
	public void setAdOver(boolean isAdShown) {
		HouseAd.this.isAdOver = isAdShown;
	}
	
	
	public int getBgColor() {
		return bgColor;
	}
	


	public void toggleAlter() {
		alternate = !alternate;
	}

	/**
	 * With frequency 3, isAdLoaded already turns false after the third call, while isAdOver is set
	 * only on the fourth, when the counter passes frequency.
	 */
	public void houseAdShown(){
		adsCounter++;	
		if(adsCounter>frequency){
			isAdOver=true;
		}
	}
	
	
	public boolean isShowOneTime(){
		return showOneTime;
	}
	
	/**
	 * Does nothing when the ads context is null; otherwise the task is created and executed from a
	 * Runnable run by that context's ads handler.
	 */
	public void loadAd() {
		if (AppOnAdActivity.apponAds.getContext() != null) {
			AppOnAdActivity.apponAds.getContext().getAdsHandler()
					.post(new Runnable() {
						@Override
						public void run() {
							new AdLoader().execute(new Void[0]);
						}
					});
		}

	}

	class AdLoader extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
		
		}

		@Override
		protected void onPostExecute(Void result) {

		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				byte[] data = download(ADS_XML_URL);
				Node node = XmlUtil.getXmlDocument(data);
				Node onetimeNode = XmlUtil.selectSingleNode(node, "ADS/SHOWONETIME");
				String onetime = XmlUtil.getNodeText(onetimeNode);
				// Only a yes value, in any case, sets showOneTime, which skips the 10-second wait
				// before the image download below.
				if(onetime.equalsIgnoreCase("yes")){
					showOneTime=true;
				}
				  String packge = XmlUtil.getNodeText(XmlUtil.selectSingleNode(node, "ADS/PACKAGE")).trim();
				  // The ad counts as over when the promoted package is already installed; the
				  // image download is then skipped but loading still completes.
				  isAdOver  = AppOnAdActivity.getAdsActivity().isPackageExists(packge);
				  
				Node MOREDATANode =  XmlUtil.selectSingleNode(node, "ADS/DATA");
				String imageUrl = XmlUtil.getNodeText(MOREDATANode);
				actionUrl = "market://details?id=" +packge;
				
				Node bgColorNode =  XmlUtil.selectSingleNode(node, "ADS/BG");
				// BG is read as hexadecimal RGB and the alpha bits are forced opaque, e.g.
				// "FF8800" becomes 0xFF8800 and then 0xFFFF8800.
				bgColor = Integer.parseInt(XmlUtil.getNodeText(bgColorNode),16);
				bgColor =  0xff000000 | bgColor;
				
				Node frequencyNode =  XmlUtil.selectSingleNode(node, "ADS/FREQUENCY");
				String str = XmlUtil.getNodeText(frequencyNode);
				frequency = Integer.parseInt(str);
				
				// Stops at the first APP entry whose text equals this app's package name; if its
				// first attribute is onlyvserv, that value is stored globally under the same key.
				Node[] allNodes = XmlUtil.selectNodes(node, "ADS/APPS/APP");
				for (int j = 0; j < allNodes.length; j++) {
					Node appNode = allNodes[j];
					String packgeName = XmlUtil.getNodeText(appNode);
					if(packgeName.equalsIgnoreCase(AppOnAdActivity.getAdsActivity().getPackageName())){
						ArrayList<Attribute> att = XmlUtil.getAttributes(appNode);
						if(att!=null && att.size()>0 && att.get(0).getName().equalsIgnoreCase("onlyvserv")){
							GlobalStorage.getInstance().addValue("onlyvserv", att.get(0).getValue());
						}
						break;
					}
					
				}
				
				
				
				if (!isAdOver) {
					if(!showOneTime){
						Thread.sleep(10000);
					}
					
					// The URL suffix alone selects the format: a name ending in gif keeps raw
					// bytes, anything else is decoded to a Bitmap.
					if (imageUrl.endsWith("gif")) {
						gifData = downloadGifData(imageUrl);
						adType =HouseAd.GIF_TYPE;
					
					} else {
						loadedImage = getBitmapFromURL(imageUrl);
						adType =HouseAd.IMAGE_TYPE;
					}
				}
				// Set even when isAdOver skipped the download; isAdLoaded still reports false then
				// because no image data is stored.
				isAdLoadingComplete = true;
			} catch (Exception e) {
				isAdLoadingComplete = false;
				e.printStackTrace();
				adType =HouseAd.UNKNOWN_TYPE;
			}
			return null;
		}

	}

	class CustomAd {
		String packge;
		String image;
	}

	public int getAdType() {
		return adType;
	}

	
	public String getActionUrl() {
		return actionUrl;
	}

	public Bitmap getLoadedImage() {
		return loadedImage;
	}

	public ByteArrayInputStream getGifData() {
		return gifData;
	}

	/**
	 * Reads the whole response into memory in 50 KB chunks with 60-second connect and read
	 * timeouts; failures are printed and rethrown.
	 */
	protected byte[] download(String imageUrl) throws Exception {
		int count;
		InputStream in = null;
		
			try {
				URL url = new URL(imageUrl);
				URLConnection conexion = url.openConnection();
				conexion.setConnectTimeout(DEFAULT_TIME_OUT);
	            conexion.setReadTimeout(DEFAULT_TIME_OUT);
				conexion.connect();
				conexion.getContentLength();

				in = new BufferedInputStream(conexion.getInputStream());
				ByteArrayOutputStream data = new ByteArrayOutputStream();
				byte[] dataBuffer = new byte[50 * 1024];
				long total = 0;

				while ((count = in.read(dataBuffer)) != -1) {
					total += count;
				
					data.write(dataBuffer, 0, count);

				}
				data.flush();
				in.close();

				return data.toByteArray();

			} catch (Exception e) {
				e.printStackTrace();
				
				throw e;

			} finally {
				try {
					in.close();
				} catch (Exception exc) {
				}
			}

	}

	protected ByteArrayInputStream downloadGifData(String imageUrl)
			throws Exception {
		return new ByteArrayInputStream(download(imageUrl));
	}

	/**
	 * BitmapFactory returns null for bytes it cannot decode, which leaves isAdLoaded false.
	 */
	public Bitmap getBitmapFromURL(String src) throws Exception {
		ByteArrayInputStream gifData = downloadGifData(src);
		Bitmap myBitmap = BitmapFactory.decodeStream(gifData);
		return myBitmap;

	}
}
