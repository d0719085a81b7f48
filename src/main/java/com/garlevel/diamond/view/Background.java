/*
 * Builds and draws a tall background from stacked image strips, rows of machine bars and trolis
 * that slide back and forth along horizontal lines. Call loadBgImages first: it stores the GTantra
 * and animation group and loads the strips. setBackground reads frame widths from that GTantra and
 * creates one LineCoordinets per troli. Each frame, updateBackground moves the trolis, then
 * backgroundPaint and drawTrolis render the result. The class also listens for animation ends and
 * keeps animation flags and ids that other code sets and reads through its accessors.
 */
package com.garlevel.diamond.view;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.diamond.gtantra.GAnim;
import com.garlevel.diamond.gtantra.GAnimGroup;
import com.garlevel.diamond.gtantra.GAnimListener;
import com.garlevel.diamond.gtantra.GTantra;
import com.garlevel.diamond.gtantra.GraphicsUtil;
import com.garlevel.diamond.util.Util;

public class Background implements GAnimListener 
{
    /**
     * machineY starts equal to machineHeight in setBackground and changes only through
     * setMachineY; painting uses machineHeight instead.
     */
    private int        totalHeight, machineHeight, machineY;
    private GTantra     	machineBars;
    /**
     * These are parallel arrays, one entry per troli: troliHeights sets the bar rows and _y, and
     * troliSpeeds is the step per update.
     */
    private int[]           troliHeights ,       troliSpeeds;
    private LineCoordinets[]  trolies;     

    
    private GraphicsUtil g;
    
    private GAnimGroup samAnimationGroup;
    /**
     * After setBackground this is totalHeight minus machineHeight minus every troli height, and
     * getY returns it; backgroundPaint works with its own local of the same name, so painting does
     * not change it.
     */
    private  int _y = 0;
    private boolean            isPullyShockUpAnimationOver = true;
    private boolean            isPullyStarsAnimationOver   = true;
    /**
     * Chooses which effect_stars animation drawTrolis renders over the active troli; it starts at
     * 8 until setPullyStarsAnimationID replaces it.
     */
    private int            	   pullyStarsAnimationID       = 8;
    private boolean isPickedDiamondAnimOver = false;
    private boolean isNormDiamondAnimOver = true;
    private boolean isPerfectDiamondAnimOver = false;
    private boolean isScore_100_DiamondAnimOver = false;
    private boolean isScore_200_DiamondAnimOver = false;
    private boolean isScore_500_DiamondAnimOver = false;
    private int effect_star_anim = -1;
    private int normal_star_cnt=-1;

    public Background () {
    }
   
    public void loadBgImages(GAnimGroup animationGroup, GTantra gTantra) {
    	System.out.println("loadBgImages -----------------1");
    	machineBars = gTantra;
    	samAnimationGroup = animationGroup;
    	
    	// Making this object the listener and setting each UID to its own constant lets
    	// animationOver tell which animation has finished.
    	samAnimationGroup.getAnim(Constant.ANIMATION_PULLY_SHOCKUP).setAnimListener(this);
    	samAnimationGroup.getAnim(Constant.ANIMATION_PULLY_SHOCKUP).setAnimUID(Constant.ANIMATION_PULLY_SHOCKUP);
    	System.out.println("loadBgImages -----------------2");
    	samAnimationGroup.getAnim(Constant.ANIMATION_MAN_SMOKING).setAnimListener(this);
    	samAnimationGroup.getAnim(Constant.ANIMATION_MAN_SMOKING).setAnimUID(Constant.ANIMATION_MAN_SMOKING);
    	
    	System.out.println("loading BG_1" );
    	Constant.BG_1.loadImage();
    	System.out.println("loaded BG_1");
    	Constant.BG_1A.loadImage();
    	Constant.BG_2.loadImage();
    	Constant.BG_2A.loadImage();
    	Constant.BG_3.loadImage();
    	Constant.BG_3A.loadImage();
    	Constant.BG_4.loadImage();
    	Constant.BG_5.loadImage();
    	
    	
    }
    
    public int getTotalHeight () {
        return totalHeight;
    }

    /**
     * Needs loadBgImages to have run first, because machineBars is read for the troli frame width.
     * Each line is horizontal at y Constant.TROLI_HEIGHTS[i], so that array must have at least as
     * many entries as troliHeights. The passed troliHeights only feed _y and the bar rows.
     */
    public void setBackground (int totalHeight, int machineHeight, int[] troliHeights, int[] troliSpeeds) {
    		trolies  = new LineCoordinets[troliHeights.length];
    		
    		
        this.totalHeight = totalHeight;
        this.machineHeight = machineHeight;
        this.troliHeights = troliHeights;
        this.troliSpeeds = troliSpeeds;
        machineY = machineHeight;
        
        Constant.CAMERA_END.reset(totalHeight);
        
        _y = totalHeight - machineHeight;
        
        for (int i = 0; i < this.troliHeights.length; i++) {
			trolies[i] = new LineCoordinets();
			_y -= troliHeights[i];
        	trolies[i].setLineParameters(0, Constant.TROLI_HEIGHTS[i], Constant.SCREEN_WIDTH -  (machineBars.getFrameWidth(Constant.TROLIS)),
        			Constant.TROLI_HEIGHTS[i]);
        	
        	// Each troli starts a random number of pixels along its line, so the trolis do not
        	// move in step.
        	trolies[i].SkipLinePixels (Util.getRandomNumber(10, (Constant.SCREEN_WIDTH * 3)/ 4));
		}
        

    }

    /**
     * Strips are stacked from the top, each drawn at the running _y and then added to it: BG_5, a
     * middle section of BG_4, BG_3A and BG_3, then BG_2A, two BG_2, BG_1A, three BG_1, and one
     * more BG_1 if the stack is still shorter than totalHeight.
     */
    public void backgroundPaint (Canvas g , Paint paintObeject) {
    	
    	paintObeject.setColor(0xFF9DA988);
    	
    	
    	int i1 = 0;
    	int _y = 0;
     	 
     	DrawingFactory.drawBgPart(g, Constant.BG_5.getImage(), 0, _y, 5, paintObeject);
     	_y += Constant.BG_5.getHeight();
     	
     	// This is the height left for the middle section after every fixed strip is taken away. If
     	// it is smaller than one BG_4, BG_3A and BG_3 together, the middle section is not drawn at
     	// all.
     	int Bg_Tot_Y = this.totalHeight - (Constant.BG_5.getHeight() +
     			Constant.BG_1.getHeight() * 3 + Constant.BG_1A.getHeight() +
     			Constant.BG_2.getHeight() * 2 + Constant.BG_2A.getHeight());
     	
     	if (Bg_Tot_Y == Constant.BG_3.getHeight() + Constant.BG_4.getHeight() + 
     			Constant.BG_3A.getHeight()) {
     		
    		DrawingFactory.drawBgPart(g, Constant.BG_4.getImage(), 0, _y, 5, paintObeject);
         	_y += Constant.BG_4.getHeight();
         	
        	DrawingFactory.drawBgPart(g, Constant.BG_3A.getImage(), 0, _y, 5, paintObeject);
         	_y += Constant.BG_3A.getHeight();
         	
        	DrawingFactory.drawBgPart(g, Constant.BG_3.getImage(), 0, _y, 5, paintObeject);
         	_y += Constant.BG_3.getHeight();
    	} else if (Bg_Tot_Y > Constant.BG_3.getHeight() + Constant.BG_4.getHeight() + 
     			Constant.BG_3A.getHeight()) {
    		 		
     		// From here Bg_Tot_Y is a tile count in BG_4 heights. About half the tiles plus one
     		// are BG_4, then one BG_3A, then the rest are BG_3. For example, 1000 px left with
     		// BG_4 200 px high gives 5 tiles: three BG_4, one BG_3A, two BG_3.
     		Bg_Tot_Y = Bg_Tot_Y/Constant.BG_4.getHeight();
     		
     		int tmp = (Bg_Tot_Y / 2 ) + 1;
     		
    		
 	        for (int i = 0; i < tmp;i++) {

 	        	DrawingFactory.drawBgPart(g, Constant.BG_4.getImage(), 0, _y, 5, paintObeject);
 	        	_y += Constant.BG_4.getHeight();
 	        }
 	        
 	        DrawingFactory.drawBgPart(g, Constant.BG_3A.getImage(), 0, _y, 5, paintObeject);
		 	_y += Constant.BG_3A.getHeight();

	        for (int i = 0; i < Bg_Tot_Y - tmp;i++) {

	        	DrawingFactory.drawBgPart(g, Constant.BG_3.getImage(), 0, _y, 5, paintObeject);
	        	_y += Constant.BG_3.getHeight();
	        }
     	}
     	
    	DrawingFactory.drawBgPart(g, Constant.BG_2A.getImage(), 0, _y, 5, paintObeject);
    	_y += Constant.BG_2A.getHeight();
    	
    	for (i1 = 0; i1 < 2;i1++) {
    		
        	DrawingFactory.drawBgPart(g, Constant.BG_2.getImage(), 0, _y, 5, paintObeject);
        	_y += Constant.BG_2.getHeight();
        }
     	
    	DrawingFactory.drawBgPart(g, Constant.BG_1A.getImage(), 0, _y, 5, paintObeject);
    	_y += Constant.BG_1A.getHeight();
    	
    	for (i1 = 0; i1 < 3;i1++) {
    		
        	DrawingFactory.drawBgPart(g, Constant.BG_1.getImage(), 0, _y, 5, paintObeject);
        	_y += Constant.BG_1.getHeight();
        }
        	
        if (_y < totalHeight) {
			
        	DrawingFactory.drawBgPart(g, Constant.BG_1.getImage(), 0, _y, 5, paintObeject);
        	_y += Constant.BG_1.getHeight();
        }
    	
    	int barWidth = 0;
    	// The extra pass in the loop covers a partial column at the right edge: a 480 px screen
    	// with 64 px bars gives 7, so 8 columns are drawn.
    	int totalBars = Constant.SCREEN_WIDTH/machineBars.getFrameWidth(Constant.MACHINE_BARS);
    	for (int i = 0; i < totalBars + 1;i++) {

    		int height = 0;
        	// Each column gets one bar at machineHeight and one at each troli height.
        	DrawingFactory.drawMachinebars(g, machineBars, Constant.MACHINE_BARS, barWidth, getMachineHeight(), paintObeject);
        	for (int j = 0; j < troliHeights.length;j++) {
        		
        		height += troliHeights[j];
            	DrawingFactory.drawMachinebars(g, machineBars, Constant.MACHINE_BARS, barWidth, troliHeights[j], paintObeject);
        	
        	}
        	
        	barWidth += machineBars.getFrameWidth(Constant.MACHINE_BARS);
        
        }
    	
    	
    }

    
    /**
     * Only the troli whose index equals animatedPullyid, and only while the shock-up flag is true,
     * uses frame 24 and may carry the star effect. An id outside the array, such as -1, draws
     * every troli with the normal frame.
     */
    public void drawTrolis (Canvas g ,int animatedPullyid, Paint paintObeject) {
    	for (int j = 0; j < trolies.length;j++) {
    		
			
    		if (isPullyShockUpAnimationOver && animatedPullyid == j) {
    			DrawingFactory.drawTrolies(g, machineBars, 24, trolies[j].getiCurrentPixelX(),trolies[j].getiCurrentPixelY(),paintObeject);

    			if(!isPullyStarsAnimationOver)
    			{
    				GAnim anim = DiamondEngine.effect_stars.getAnim(pullyStarsAnimationID);
    			
    				// The stars are placed half a diamond width to the right of the troli's
    				// current pixel and half a diamond height above it.
    				anim.render(g, (Constant.DIAMOND_WIDTH>>1) + trolies[j].getiCurrentPixelX(), trolies[j].getiCurrentPixelY() - (Constant.DIAMOND_HEIGHT>>1), 0, false, paintObeject);
    			}
			} else {
				DrawingFactory.drawTrolies(g, machineBars, Constant.TROLIS, trolies[j].getiCurrentPixelX(),trolies[j].getiCurrentPixelY(),paintObeject);

			}
        	
    	}
    }
    
    
    
    /**
     * Draws only the troli at animatedPullyid with the normal frame; the index must be valid for
     * the array built by setBackground.
     */
    public void drawTrolis (Canvas g ,int animatedPullyid, int troli, Paint paintObeject) {
    	
    	DrawingFactory.drawTrolies(g, machineBars, Constant.TROLIS, trolies[animatedPullyid].getiCurrentPixelX(),trolies[animatedPullyid].getiCurrentPixelY(),paintObeject);
	
    }

    /**
     * Needs setBackground first, since trolies is null before then. When a troli reaches the end
     * of its line, that update only reverses it; it starts moving again on the next call.
     */
    public void updateBackground () {
    	for (int i = 0; i < trolies.length;i++) {
			if (!Constant.isTroliMoving[i]) {
				continue;
			}
			
			if (trolies[i].lineOver) {
				trolies[i].reverse();
			} else {
				trolies[i].UpdateLinePixels(troliSpeeds[i]);
			}
			
		}
    }
    
    public int getMachineY() {
		return machineY;
	}

	public void setMachineY(int machineY) {
		this.machineY = machineY;
	}

	/**
	 * Gives the same value as getTotalHeight.
	 */
	public int getScreenHeight() {
        return totalHeight;
    }

    public int getMachineHeight () {
        return machineHeight;
    }

   

    public LineCoordinets[] getTrolies() {
		return trolies;
	}
    
    public void setPullyStarsAnimationID(int pullyStarsAnimationID) {
		this.pullyStarsAnimationID = pullyStarsAnimationID;
	}

	public void setIsPullyShockUpAnimationOver(boolean isPullyShockUpAnimationOver) {
        this.isPullyShockUpAnimationOver = isPullyShockUpAnimationOver;
    }
    
    public boolean getIsPullyShockUpAnimationOver () {
        return this.isPullyShockUpAnimationOver;
    }

	public int getY() {
		return _y;
	}

	public GTantra getMachineBars() {
		return machineBars;
	}
	 
	public void setIsPullyStarsAnimationOver(boolean isPullyStarsAnimationOver) {
		this.isPullyStarsAnimationOver = isPullyStarsAnimationOver;
	}

	public boolean isIsPullyStarsAnimationOver() {
		return isPullyStarsAnimationOver;
	}

	/**
	 * Resetting only the smoking animation makes it loop; when the shock-up animation ends,
	 * nothing happens here.
	 */
	public void animationOver(GAnim anim) {
		if (anim.getAnimUID() == Constant.ANIMATION_MAN_SMOKING ) {
			anim.reset();
		}
		
		
	}

	public void frameChanged(GAnim anim) {
		
	}

	public boolean isIsPickedDiamondAnimOver() {
		return isPickedDiamondAnimOver;
	}

	public void setIsPickedDiamondAnimOver(boolean isPickedDiamondAnimOver) {
		this.isPickedDiamondAnimOver = isPickedDiamondAnimOver;
	}

	public boolean isIsNormDiamondAnimOver() {
		return isNormDiamondAnimOver;
	}

	public void setIsNormDiamondAnimOver(boolean isNormDiamondAnimOver) {
		this.isNormDiamondAnimOver = isNormDiamondAnimOver;
	}

	public boolean isIsPerfectDiamondAnimOver() {
		return isPerfectDiamondAnimOver;
	}

	public void setIsPerfectDiamondAnimOver(boolean isPerfectDiamondAnimOver) {
		this.isPerfectDiamondAnimOver = isPerfectDiamondAnimOver;
	}

	public boolean isIsScore_100_DiamondAnimOver() {
		return isScore_100_DiamondAnimOver;
	}

	public void setIsScore_100_DiamondAnimOver(boolean isScore_100_DiamondAnimOver) {
		this.isScore_100_DiamondAnimOver = isScore_100_DiamondAnimOver;
	}

	public boolean isIsScore_200_DiamondAnimOver() {
		return isScore_200_DiamondAnimOver;
	}

	public void setIsScore_200_DiamondAnimOver(boolean isScore_200_DiamondAnimOver) {
		this.isScore_200_DiamondAnimOver = isScore_200_DiamondAnimOver;
	}

	public boolean isIsScore_500_DiamondAnimOver() {
		return isScore_500_DiamondAnimOver;
	}

	public void setIsScore_500_DiamondAnimOver(boolean isScore_500_DiamondAnimOver) {
		this.isScore_500_DiamondAnimOver = isScore_500_DiamondAnimOver;
	}

	public int getEffect_star_anim() {
		return effect_star_anim;
	}

	public void setEffect_star_anim(int effect_star_anim) {
		this.effect_star_anim = effect_star_anim;
	}

	public void setNormal_star_cnt(int normal_star_cnt) {
		this.normal_star_cnt = normal_star_cnt;
	}

	public int getNormal_star_cnt() {
		return normal_star_cnt;
	}

	/**
	 * Reads and writes the same flag as setIsNormDiamondAnimOver and isIsNormDiamondAnimOver.
	 */
	public void setNormDiamondAnimOver(boolean anim) {
		isNormDiamondAnimOver = anim;
	}

	public boolean isNormDiamondAnimOver() {
		return isNormDiamondAnimOver;
	}
    

}
