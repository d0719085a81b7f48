/*
 * Draws a vertical menu of image rows stacked upward from a pipe graphic at the bottom of the
 * screen, with share and Facebook buttons in the two bottom corners, and turns taps into row
 * selections. Row labels and the per-row label choice are static arrays, so all instances share
 * them and the latest constructor call decides what every instance draws. The painter and the tap
 * handler each work out the same row geometry, so a layout change in one must be copied into the
 * other. A Facebook tap checks connectivity, asks for authorization, then posts a fixed message to
 * the user's feed and reports the result in a toast.
 */
package com.garlevel.diamond.UI;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.Toast;

import com.garlevel.diamond.gtantra.GFont;
import com.garlevel.diamond.gtantra.GraphicsUtil;
import com.garlevel.diamond.util.GameActivity;
import com.garlevel.diamond.util.SoundManager;
import com.garlevel.diamond.util.Util;
import com.garlevel.diamond.view.Constant;
import com.garlevel.diamond.view.DiamondMidlet;
import com.garlevel.facebook.DialogError;
import com.garlevel.facebook.Facebook;
import com.garlevel.facebook.FacebookError;

public class HandleMenu extends CustomCanvas {

    public int menu_Direction      = 0;
    /**
     * One entry per row: a single label, or two alternative labels chosen by indexes.
     */
    public static String[][] menu_Str;
    /**
     * For each row, which label of menu_Str is shown; the sound row is rewritten from SoundManager
     * on every paint.
     */
    public static int[] indexes;
    private int             x, y;
    private GFont gfont;

    private static final String APP_ID = "YOUR_FACEBOOK_APP_ID";         

    /**
     * Set by FaceBook before authorization and read by postToWall once the access token arrives.
     */
    public static Facebook facebook;   
    
    public HandleMenu( GFont gfont,
            String[][] menu, String lsk, String rsk, String title) {
        super(gfont, lsk, rsk, title);
        this.gfont = gfont;
        this.menu_Str = menu;
        indexes = new int[menu_Str.length];
        // Only advances rows with exactly three labels, so for one- and two-label menus it leaves
        // every index at 0.
        moveIndexes();
        
    }
    
    @Override
    protected void paint(Canvas g, Paint paintObject) {
    	
    	// The sound row shows label 1 while sound is off and label 0 otherwise, so the label
    	// follows SoundManager even if it was changed elsewhere.
    	if(SoundManager.getInstance().isSoundOff()) {
			indexes[Constant.OPT_SOUND] = 1;
		} else {
            indexes[Constant.OPT_SOUND] = 0;
		}
    	
        y = Constant.SCREEN_HEIGHT-Constant.MENU_PIPE.getHeight();
        // Subtraction binds tighter than the shift, so this centres the row image: a 480-wide
        // screen and a 300-wide row give x = 90.
        x = Constant.SCREEN_WIDTH-Constant.MENU_1.getWidth()>>1;

        // paint pipe
        GraphicsUtil.drawBitmap(g, Constant.MENU_PIPE.getImage(), x, y, 0);
        // Both tests hold only below 480 pixels, where the right pipe sits flush with the row's
        // right edge; wider screens shift it 2 pixels right.
        if(Constant.SCREEN_WIDTH < 700 && Constant.SCREEN_WIDTH < 480){
        	GraphicsUtil.drawBitmap(g, Constant.MENU_PIPE.getImage(),
                    x+Constant.MENU_1.getWidth()- Constant.MENU_PIPE.getWidth(), y, 0);
        }else{
        	GraphicsUtil.drawBitmap(g, Constant.MENU_PIPE.getImage(),
                    x+Constant.MENU_1.getWidth()- Constant.MENU_PIPE.getWidth() + 2, y, 0);
        }
        y-=Constant.MENU_1.getHeight();
        // The last row is drawn first, just above the pipe, and each later row one row-height
        // higher, so row 0 ends up at the top.
        for (int i = menu_Str.length-1; i >=0 ; i--) {
            // paint Options
            if(menu_Direction == i){
                        GraphicsUtil.drawBitmap(g, Constant.MENU_1.getImage(), x, y, 0);
                        GraphicsUtil.drawBitmap(g, Constant.MENU_2.getImage(), x, y, 0);
            }else{
                    GraphicsUtil.drawBitmap(g, Constant.MENU_1.getImage(), x, y, 0);
             }
            if(menu_Str[i].length==1){
                    gfont.drawString(g,
                            menu_Str[i][0],
                            x + ((Constant.MENU_1.getWidth()
                                    - gfont.getStringWidth(menu_Str[i][0])) >> 1),
                           y + ((( Constant.MENU_1.getHeight()-
                                    gfont.getStringHeight(menu_Str[i][0]))-Constant.MENU_IMG_PADDING)>> 1),
                            5
                                    , paintObject);
            }
            else if(menu_Str[i].length==2){
                    // Centring uses the width and height of label 0 even when label 1 is shown, so
                    // both labels start at the same x.
                    gfont.drawString(g,
                            menu_Str[i][ indexes[i]],
                            x + ((Constant.MENU_1.getWidth()
                                    - gfont.getStringWidth(menu_Str[i][0])) >> 1),
                            y + (((( Constant.MENU_1.getHeight()-
                                    gfont.getStringHeight(menu_Str[i][0]))-Constant.MENU_IMG_PADDING)
                            		>> 1)) ,
                            5
                                    , paintObject);
            }
            
            y -= Constant.MENU_1.getHeight();
        }
        
        // The share and Facebook buttons are drawn last, so they sit on top of any row that
        // reaches the bottom corners.
        g.drawBitmap(Constant.SHARE.getImage(), 0, Constant.SCREEN_HEIGHT
				- Constant.SHARE.getHeight(), paintObject);
		
        g.drawBitmap(Constant.FACEBOOK.getImage(), Constant.SCREEN_WIDTH
				- Constant.FACEBOOK.getWidth(), Constant.SCREEN_HEIGHT
				- Constant.FACEBOOK.getHeight(), paintObject);
        
    }

		
    /**
     * Flips a two-label row between index 0 and 1; rows of other lengths are left as they are.
     */
    public void toggleIndex(){
        if(menu_Str[menu_Direction].length==2){
            indexes[menu_Direction]=1-indexes[menu_Direction];
        }
    }
    /**
     * Cycles a three-label row through 0, 1, 2 and back to 0.
     */
    public void moveIndexes() {
        if(menu_Str[menu_Direction].length==3){
            indexes[menu_Direction]++;
            if(indexes[menu_Direction]>=3)
                indexes[menu_Direction]=0;
        }
    }
    
    @Override
	public boolean handlePointerPressed(int px, int py) {
		// share button in the bottom left corner
		if(Util.isInRect( 0,
				Constant.SCREEN_HEIGHT - Constant.SHARE.getHeight(),
				Constant.SHARE.getWidth(), Constant.SHARE.getHeight(), px, py)) {
			
				// After opening the link the tap is also passed to the base class handler, and
				// then counted as handled.
				GameActivity.apponAds.openGiftBoxLink();	
            
			  super.handlePointerPressed(px, py);
			      return true;
        }
		// facebook button in the bottom right corner
		if(Util.isInRect( Constant.SCREEN_WIDTH
				- Constant.FACEBOOK.getWidth(), Constant.SCREEN_HEIGHT
				- Constant.FACEBOOK.getHeight(), Constant.FACEBOOK.getWidth(),
				Constant.FACEBOOK.getHeight(), px, py)) {
			
			// With no listener the Facebook tap is reported as unhandled; with any listener it is
			// handled, but sharing starts only when the listener is a GameMenu.
			if(listener != null) {
				if(listener instanceof GameMenu) {
					FaceBook();
				}
				return true;
			}
			return false;
		}
    	
    
        // Repeats the row layout from paint, bottom row first, so that i matches the row drawn at
        // each height.
        int y_temp = Constant.SCREEN_HEIGHT - Constant.MENU_PIPE.getHeight();
        int x_temp = Constant.SCREEN_WIDTH- Constant.MENU_1.getWidth()>>1;
        y_temp-=Constant.MENU_1.getHeight();
        for(int i = menu_Str.length-1;i >=0; i--) {
            // The hit box starts 20 pixels inside the row and uses MENU_2's size, not the full
            // MENU_1 row.
            if(Util.isInRect( x_temp+20, y_temp, Constant.MENU_2.getWidth(), Constant.MENU_2.getHeight(), px, py)) {
                menu_Direction = i;
                // Toggling happens before the listener is told, so the listener already sees the
                // new label index.
                if(menu_Str[i].length==2){
    		        toggleIndex();
                    
                    SoundManager.getInstance().soundSwitchToggle();
                }
                if(listener!=null){
                    listener.itemClicked(menu_Direction);
                }
                return true;
            }
            y_temp -= Constant.MENU_1.getHeight();
        }   
        // A tap outside the buttons and all rows is left unhandled.
        return false;
    }
    
    private void FaceBook() {
		// With no mobile or wifi connection the tap does nothing and shows no message.
		if (checkInternetConnection()) {
			try {
				facebook = new Facebook(APP_ID);
				GameActivity.getInstance().refreshView();
				// Asks for publish_stream permission; the wall post is sent only from onComplete,
				// using the token returned in its Bundle.
				facebook.authorize(DiamondMidlet.getDiamondMidlet(),
						new String[] { "publish_stream" },
						new Facebook.DialogListener() {
							public void onComplete(Bundle values) {
								String access_token = values
										.getString("access_token");
								postToWall(access_token);
							}

							public void onFacebookError(FacebookError e) {
								displayToast("Facebook Error " + e.toString());
							}

							public void onError(DialogError e) {
								displayToast("Facebook Error " + e.toString());
							}

							public void onCancel() {
								displayToast("Image upload canceled.");
							}
						});
				GameActivity.getInstance().refreshView();
			} catch (Exception ex) {
				displayToast("Error while Uploading image on facebook ");
			}
		}
	}

    /**
     * Sends the share as a POST to the me/feed Graph path; any exception, including the one thrown
     * for an error response, ends in the "Error while sharing" toast.
     */
    private void postToWall(String access_token) {
		try {
			Bundle params = new Bundle();
			params.putString("access_token", access_token);
			params.putString("name", "DIAMOND PICK");

			String message = "Play Diamond Pick on Google Play.";
			
			
			String stringToParse = " " + message;
			params.putString("description", stringToParse);
			params.putString("picture", "https://lh3.ggpht.com/Du6GhASd1--VtIUvI1TQ3iIWkPbxWYFdPJyIClZ6Nj-3I0xwuZ0cHx3VmgcgHhd_GA=w124");
			params.putString("link",
			"https://play.google.com/store/apps/details?id=com.garlevel.diamond.view");
			
			// A post that is refused comes back as an error in the response, and is reported as
			// an error.
			String response = facebook.request("me/feed", params, "POST");
			if (response == null || response.contains("\"error\"")) {
				throw new Exception(response);
			}
			
			Toast.makeText(DiamondMidlet.getDiamondMidlet(),
					"Share Successfully", Toast.LENGTH_LONG).show();

		} catch (Exception e) {
            Toast.makeText(DiamondMidlet.getDiamondMidlet(),
					"Error while sharing", Toast.LENGTH_LONG).show();
		}
	}
    
    /**
     * Mobile is checked before wifi, and CONNECTING counts as connected, so a link that is still
     * coming up already returns true.
     */
    public final boolean checkInternetConnection() {
		boolean status = false;
		ConnectivityManager conMan = (ConnectivityManager) DiamondMidlet
				.getDiamondMidlet().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A device without a mobile or wifi radio has no NetworkInfo of that type.
		NetworkInfo mobileInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifiInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// A missing NetworkInfo gives a null state, which matches neither case below and so counts
		// as not connected.
		NetworkInfo.State mobile = mobileInfo == null ? null : mobileInfo.getState();
		NetworkInfo.State wifi = wifiInfo == null ? null : wifiInfo.getState();

		if (mobile == NetworkInfo.State.CONNECTED || mobile == NetworkInfo.State.CONNECTING) {
			status = true;
		} else if (wifi == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTING) {
			status = true;
		} else {
			status = false;
		}
		return status;
	}
    
    /**
     * The toast is created inside a Runnable posted to GameActivity.handler, so this can be called
     * from the Facebook dialog callbacks.
     */
    public void displayToast(final String text) {

		GameActivity.handler.post(new Runnable() {
			public void run() {
				Toast t = Toast.makeText(DiamondMidlet.getDiamondMidlet(), text,
						Toast.LENGTH_LONG);
				t.show();
			}
		});
	}
}
