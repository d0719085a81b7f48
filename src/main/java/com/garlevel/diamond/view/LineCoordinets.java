/*
 * Steps a point along a straight line in 14-bit fixed point, one pixel per step on the longer
 * axis. setLineParameters fixes the ends and per-step adders, and UpdateLinePixels or
 * SkipLinePixels advance the point. lineOver is set once the end point is reached.
 */
package com.garlevel.diamond.view;

import com.garlevel.diamond.view.util.Utility;

/**
 * This Class is Designed for provide all non vibrating Line coordinates for Line Created in Canvas
 * or Performs collision with rectangle
 * 
 *
 */
public class LineCoordinets {

	private int _iInitialX;
	private int _iInitialY;

	private int _iFinalX;
	private int _iFinalY;

	private int _iCurrentPixelX;
	private int _iCurrentPixelY;

	private int _iCurrentX;  
	private int _iCurrentY;

	public boolean lineOver=false;

	/**
	 * Counts the calls skipped so far while a negative speed slows the movement.
	 */
	public int _iLineDealyCnt=0;

	private int iCoordinateXAdder;
	private int iCoordinateYAdder;
	
	public static final int LINE_END_CHECK_RECT_WIDTH = 8;
	
	public void setLineParameters(int _iInitialXParameter,int _iInitialYParameter,int _iFinalXParameter,int _iFinalYParameter)
	{
		_iCurrentX = _iInitialXParameter;
		_iInitialX = _iInitialXParameter;
		_iCurrentY = _iInitialYParameter;
		_iInitialY = _iInitialYParameter;

		_iFinalX = _iFinalXParameter;
		_iFinalY = _iFinalYParameter;

		// deciding 1:1 or 2:1 slop
		int iDiffX = Math.abs(_iFinalX-_iInitialX);
		int iDiffY = Math.abs(_iFinalY-_iInitialY);

		// The longer axis gets an adder of 1<<14, one pixel per step, and the other gets the
		// ratio. For example, (0,0) to (10,4) gives an X adder of 16384 and a Y adder of
		// (4<<14)/10 = 6553.
		if(iDiffX >= iDiffY && iDiffX!= 0){
			iCoordinateXAdder =( iDiffX << 14)/iDiffX;
			iCoordinateYAdder = (iDiffY << 14)/iDiffX;
		}
		else if(iDiffY != 0){
			iCoordinateXAdder = (iDiffX << 14)/iDiffY;
			iCoordinateYAdder = (iDiffY << 14)/iDiffY;
		}
		else{
			// A zero-length line gets both adders set to 0, so the point never moves.
			if(iDiffX == 0){
				iCoordinateXAdder = 0;
			}
			if(iDiffY == 0){
				iCoordinateYAdder = 0;
			}
		}
		
		// Adders are computed from absolute differences, so their signs are set here from the
		// direction of travel.
		if(_iFinalX < _iInitialX){
			iCoordinateXAdder *= -1;
		}

		if(_iFinalY < _iInitialY){
			iCoordinateYAdder *= -1;
		}
         _iLineDealyCnt=0;
         lineOver=false;
	}
	
	public void reverse()
	{
		// Swapping the ends also restarts from the old end and clears lineOver and the delay
		// counter.
		setLineParameters(_iFinalX,_iFinalY,_iInitialX,_iInitialY);
	}


	public void UpdateLinePixels(int speedFactor){
		
		// A negative speed means slow motion. For example, -3 makes three calls only count, and
		// the fourth resets the counter and moves one step.
		if(speedFactor<0)
			if(_iLineDealyCnt <Math.abs(speedFactor)){
				_iLineDealyCnt++;
				
				return;
			}else{
				_iLineDealyCnt=0;
			}
		if(speedFactor<0)
			speedFactor=1;
		// A positive speed moves that many steps per call, and zero moves none but still runs the
		// end check.
		for(int k=0; k < speedFactor;k++){
			 _iCurrentX += iCoordinateXAdder;
			_iCurrentY += iCoordinateYAdder;
			}

		_iCurrentPixelX = _iInitialX + (_iCurrentX>>14);
		_iCurrentPixelY = _iInitialY + (_iCurrentY>>14);
		
		// checking if line is over
		int linecheckWidth = (LINE_END_CHECK_RECT_WIDTH+speedFactor);
		// The end point is checked against a square of side LINE_END_CHECK_RECT_WIDTH +
		// speedFactor, placed up-left of the current pixel. The square widens with speed.
		if(Utility.checkCollision(_iCurrentPixelX - linecheckWidth, _iCurrentPixelY - linecheckWidth, linecheckWidth , linecheckWidth, _iFinalX, _iFinalY))
		{
			lineOver = true;
		}
	}
	
	public void SkipLinePixels(int _iFinalX,int _iFinalY){
	// The given end point must lie on the path, or this loop never ends. The parameters shadow the
	// fields, and lineOver is not set here.
	do{
			 _iCurrentX += iCoordinateXAdder;
			_iCurrentY += iCoordinateYAdder;
			

		_iCurrentPixelX = _iInitialX + (_iCurrentX>>14);
		_iCurrentPixelY = _iInitialY + (_iCurrentY>>14);
		}while(!Utility.checkCollision(_iCurrentPixelX-(LINE_END_CHECK_RECT_WIDTH>>1), _iCurrentPixelY-(LINE_END_CHECK_RECT_WIDTH>>1), LINE_END_CHECK_RECT_WIDTH , LINE_END_CHECK_RECT_WIDTH, _iFinalX, _iFinalY));
		
		
	}
	
/**
 * Advances the given number of steps without any end check.
 */
public void SkipLinePixels(int SkipXPixel ){
	for(int k=0; k < SkipXPixel;k++){
			 _iCurrentX += iCoordinateXAdder;
			_iCurrentY += iCoordinateYAdder;
			}

		_iCurrentPixelX = _iInitialX + (_iCurrentX>>14);
		_iCurrentPixelY = _iInitialY + (_iCurrentY>>14);
	
		
	}

	// function to return current x,y and final pixel
	public int getiCurrentPixelX()
	{
		return _iCurrentPixelX;
	}

	public int getiCurrentPixelY()
	{
		return _iCurrentPixelY;
	}
	
	public void setiCurrentPixelX(int _iCurrentPixelX )
	{
		this._iCurrentPixelX = _iCurrentPixelX;
	}
	
	public void setiCurrentPixelY(int _iCurrentPixelY )
	{
		this._iCurrentPixelY = _iCurrentPixelY;
	}

	public int getiInitialX()
	{
		return _iInitialX;
	}

	public int getiInitialY()
	{
		return _iInitialY;
	}

	public int getiFinalX()
	{
		return _iFinalX;
	}

	public int getiFinalY()
	{
		return _iFinalY;
	}

	
	public void setiInitialY(int y){
		this._iInitialY =y;
	}

	
}
