package com.garlevel.diamond.UI;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.diamond.gtantra.GraphicsUtil;

/**
 * Draws a resizable framed box from eight border images and a fill colour. Top and bottom edge
 * images are tiled horizontally and side images vertically. The inside is then filled, and the
 * four corners are drawn last over the edge ends. Clipping stops a partial last tile from spilling
 * into the corners.
 */
public class CornersPNGBox {
    
    private Bitmap leftTopImage,rightTopImage,leftBottomImage,rightBottomImage,topImage,leftImage,rightImage,bottomImage ;
    private int  color;

    public CornersPNGBox(Bitmap leftTopImage, Bitmap rightTopImage,
            Bitmap leftBottomImage, Bitmap rightBottomImage, Bitmap topImage,
            Bitmap leftImage, Bitmap rightImage, Bitmap bottomImage, int color) {
        this.leftTopImage = leftTopImage;
        this.rightTopImage = rightTopImage;
        this.leftBottomImage = leftBottomImage;
        this.rightBottomImage = rightBottomImage;
        this.topImage = topImage;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.bottomImage = bottomImage;
        this.color = color;
    }
    public void paint(Canvas g,int x, int y, int width, int height , Paint paintObject)
    {
        
        g.save(Canvas.CLIP_SAVE_FLAG);

        int fromX = x  + leftTopImage.getWidth();
        int fromY = y ;
        
        int toX = x + width - rightTopImage.getWidth();
        int curY = y ;
        
        // The clip width subtracts twice the right-top corner width, so it spans the gap between
        // equally wide top corners: x 0, width 200 and 20 px corners give 20 to 180, and 30 px
        // tiles at 20, 50 … 170 are cut at 180.
        int clipWidth = width - rightTopImage.getWidth()*2;
        int clipHeight = height;

        g.clipRect(fromX, fromY, fromX + clipWidth, curY +clipHeight);
        //top
        while(fromX < toX){           
            GraphicsUtil.drawBitmap(g,topImage,fromX,y,0);
            fromX += topImage.getWidth();
        }

        // Bottom tiles still use the clip set for the top edge, which covers the full height of
        // the box.
        fromX = x + leftBottomImage.getWidth();
        toX = x + width - rightBottomImage.getWidth();
        
        //bottom
        while(fromX < toX){
        GraphicsUtil.drawBitmap(g, bottomImage, fromX, y+height-bottomImage.getHeight(), 0);
        fromX += bottomImage.getWidth();
        }
      
        fromY = y + leftTopImage.getHeight();
        int toY = y + height - leftBottomImage.getHeight();
        
        // The horizontal clip is dropped, and a vertical band between the top and bottom corners
        // is clipped for the side edges.
        g.restore();
        g.save(Canvas.CLIP_SAVE_FLAG);

        g.clipRect(x, fromY, x + width, fromY  + clipHeight - leftBottomImage.getHeight()*2);

        //left
        while(fromY < toY){
            GraphicsUtil.drawBitmap(g, leftImage, x , fromY, 0);
            fromY += leftImage.getHeight();    
        }

        fromY = y + rightTopImage .getHeight();
        toY = y + height - rightBottomImage.getHeight();
        
        //right
        while(fromY < toY){ 
            GraphicsUtil.drawBitmap(g, rightImage, x+ width - rightImage.getWidth(), fromY, 0);
            fromY += rightImage.getHeight();
        }
        
        
        // After this restore the fill and corners draw unclipped; the corners come last so they
        // cover the edge tile ends.
        g.restore();
        // body
        paintObject.setColor(color);
        GraphicsUtil.fillRect(x + leftTopImage.getWidth(), y
                + leftTopImage.getHeight(), width - leftTopImage.getWidth()
                - rightTopImage.getWidth(), height - leftTopImage.getHeight()
                - leftBottomImage.getHeight(), g, paintObject);
        
        //corners
        GraphicsUtil.drawBitmap(g,leftTopImage,x,y,0);
        GraphicsUtil.drawBitmap(g,rightTopImage,x+ width - rightTopImage.getWidth(),y,0);
        GraphicsUtil.drawBitmap(g,leftBottomImage,x,y+height-leftBottomImage.getHeight(),0);  
        GraphicsUtil.drawBitmap(g,rightBottomImage,x+ width - rightBottomImage.getWidth()
                ,y+height-rightBottomImage.getHeight(),0);
    }
}
