package com.garlevel.diamond.view;

import com.garlevel.diamond.view.util.Utility;

/**
 * Moves a point along a projectile path in 14-bit fixed point. ballInit works out the landing
 * point from velocity and two angles, and calDiff turns the distances into per-step adders. update
 * advances the point, and getX and getY read the resulting pixel. Height rises with a shrinking
 * increment over the first half of the steps, then falls with a growing one.
 */
public class ParabolicPath {

	int _iInitialX = 400;
	int _iInitialY = 200;

	int _iFinalX = 200;
	int _iFinalY = 200;

	int _iInitialHeight = 0;
	int _iMaxHeight = 30;
	int _iFinalHeight = 0;

	int _iCurrentX = _iInitialX;  //fixedpoint Fractional Precision=14
	int _iCurrentY = _iInitialY;  
	int _iCurrentHeight = _iInitialHeight;

	int iCoordinateXAdder=0;  
	int iCoordinateYAdder=0;
	int iCoordinateZAdder1=0;
	int iCoordinateZAdder2=0;

	int iTotalPoints =0;

	int iReductionFactor1 = 0; //fixedpoint Fractional Precision=14
	int iReductionFactor2 = 0;

	int _iAngularAngle = 0;  //Direction Angle
	int _iVerticalAngle = 0; //Projation Angle
	int _iVelocity = 0;

	int iStep;
	int iHalf;

	boolean onFirstHalf = true;
	boolean hasFall     = false;

	public int getX(){
		return _iInitialX+(_iCurrentX >> 14);
	}

	public int getY(){
		// The screen y is the ground position less the current height and the starting height.
		return _iInitialY+(_iCurrentY >> 14) - (_iCurrentHeight >> 14) - _iInitialHeight;
	}
	
	public int getiVelocity(){
		return _iVelocity;
	}
	
	public void ballInit(int _iInitialXParameter,int _iInitialYParameter, int iAngularAngle, int iVerticalAngle, int iVelocity, int iInitialHeight, int iFinalHeight){
		onFirstHalf = true;
		hasFall     = false;
		_iInitialX = _iInitialXParameter;
		_iInitialY = _iInitialYParameter;

		_iCurrentX = _iInitialXParameter;
		_iCurrentY = _iInitialYParameter;

		_iAngularAngle  = iAngularAngle;
		_iVerticalAngle = iVerticalAngle;
		
		_iVelocity      = iVelocity;

		_iInitialHeight = iInitialHeight;
		_iFinalHeight   = iFinalHeight;

		// The peak is the sum of the starting and final heights.
		_iMaxHeight     = _iInitialHeight + _iFinalHeight;

		int iBallFinalXY[] = FinalPoint(_iInitialX, _iInitialY, _iAngularAngle, _iVerticalAngle, _iVelocity);
		_iFinalX = iBallFinalXY[0];
		_iFinalY = iBallFinalXY[1];

		calDiff(_iInitialX, _iFinalX, _iInitialY, _iFinalY, _iInitialHeight,_iMaxHeight,_iFinalHeight);
	}

	public void calDiff(int iInitialX,int iFinalX, int iInitialY, int iFinalY,int iInitialHeight,int iMaxHeight,int iFinalHeight){

		iFinalHeight =(iFinalHeight*2) - _iInitialHeight;
		// In this trace the starting height is 0 and the final height is 20, so the peak becomes
		// 40. That gives Z1 = Z2 = 40 and iDiffZ = 80.
		iMaxHeight=iMaxHeight+(iMaxHeight-iInitialHeight);
		
		int iDiffX = Math.abs(iFinalX-iInitialX);
		int iDiffY = Math.abs(iFinalY-iInitialY);
		int iDiffZ1 = Math.abs(iMaxHeight-iInitialHeight);
		int iDiffZ2 = Math.abs(iMaxHeight-iInitialHeight);
		int iDiffZ = Math.max(iDiffZ1 + iDiffZ2, 2);
		// The largest of X, Y and Z travel sets the step count. Rise and fall each take half the
		// steps, so Z travel counts as at least 2 and no divisor below is zero.
		if(iDiffX >= iDiffY && iDiffX >= iDiffZ){
			iTotalPoints = iDiffX;
			iCoordinateXAdder = (iDiffX <<14 )/iDiffX;//14 shifted
			iCoordinateYAdder = (iDiffY <<14 )/iDiffX;//14 shifted
			// With iDiffX = 100, the rise adder is (40<<14)/50 = 13107 and the reduction per step
			// is 13107*2/100 = 262. The adder therefore shrinks to about zero over 50 steps,
			// giving an apex of about 20 pixels.
			iCoordinateZAdder1 = (iDiffZ1 <<14 )/(iDiffX/2);
			iCoordinateZAdder2 = (iDiffZ2 <<14 )/(iDiffX/2);//14 shifted
			iReductionFactor1 = iCoordinateZAdder1*2/iTotalPoints;
			iReductionFactor2 = iCoordinateZAdder2*2/iTotalPoints;//14 shifted
		}
		else if(iDiffY >= iDiffX && iDiffY >= iDiffZ){
			iTotalPoints = iDiffY;
			iCoordinateXAdder = (iDiffX <<14 )/iDiffY;//14 shifted
			iCoordinateYAdder = (iDiffY <<14 )/iDiffY;//14 shifted
			iCoordinateZAdder1 = (iDiffZ1 <<14 )/(iDiffY/2);
			iCoordinateZAdder2 = (iDiffZ2 <<14 )/(iDiffY/2);//14 shifted
			iReductionFactor1 = iCoordinateZAdder1*2/iTotalPoints;
			iReductionFactor2 = iCoordinateZAdder2*2/iTotalPoints;//14 shifted
		}
		else if(iDiffZ >= iDiffX && iDiffZ >= iDiffY){
			iTotalPoints = iDiffZ;
			iCoordinateXAdder = (iDiffX <<14 )/iDiffZ;//14 shifted
			iCoordinateYAdder = (iDiffY <<14 )/iDiffZ;//14 shifted
			iCoordinateZAdder1 = (iDiffZ1 <<14 )/(iDiffZ/2);
			iCoordinateZAdder2 = (iDiffZ2 <<14 )/(iDiffZ/2);//14 shifted
			iReductionFactor1 = iCoordinateZAdder1*2/iTotalPoints;
			iReductionFactor2 = iCoordinateZAdder2*2/iTotalPoints;//14 shifted
		}

		if(iFinalX < iInitialX){
			iCoordinateXAdder *= -1;
		}

		if(iFinalY < iInitialY){
			iCoordinateYAdder *= -1;
		}
		iHalf = iTotalPoints/2;
		iStep = 0;
	}
	
	public boolean isFalling(){
		return !onFirstHalf;
	}

	public void update(int iSpeedFactor){
		// The outer loop runs four times (j from 2 to 5), so each call advances 4*iSpeedFactor
		// steps.
		for(int j = 2 ; j< 6;j++){
			for(int i=0; i < iSpeedFactor;i++){
				_iCurrentX += iCoordinateXAdder;
				_iCurrentY += iCoordinateYAdder;

				if(iStep < iHalf && onFirstHalf){
					_iCurrentHeight   += iCoordinateZAdder1;
					iCoordinateZAdder1 -= iReductionFactor1; 
				}
				else{
					// Once step iHalf is reached, onFirstHalf stays false until ballInit runs
					// again. The height then falls by an adder that grows each step.
					onFirstHalf = false;
					_iCurrentHeight   -= iCoordinateZAdder1;
					iCoordinateZAdder1 += iReductionFactor2; 
				}

				iTotalPoints -= 1;
				iStep += 1;
			}
		}
	}
	
	public boolean hasFall(int distance){
		// The flag latches: once the point is descending and below initial y plus distance, it
		// stays true until ballInit.
		if(getY() > (_iInitialY+distance) && !onFirstHalf){
			hasFall = true;
		}
		return hasFall;
	}
		
	public int  CalculateHeight(int iVerAngle, int iVelocity){
		// Returns v² times sin of the angle over 20, shifted right by 16 bits, the same scaling
		// FinalPoint uses.
		int iMaxHeight = (iVelocity*iVelocity*Utility.sin(iVerAngle)/20);
		return (iMaxHeight>>16);
	}

	public int[]  FinalPoint(int iInitialX,int iInitialY, int iAngularAngle, int iVerAngle, int iVelocity){
		int[] iBallFinalXY = new int[2];
		// The range is v² times sin of twice the vertical angle over 10. It is then split into x
		// and y parts by the cosine and sine of the direction angle.
		int iRange = (iVelocity*iVelocity*Utility.sin(iVerAngle*2)/10);
		int iTmpX = (iRange >> 16)*Utility.cos(iAngularAngle);
		int iTmpY = (iRange >> 16)*Utility.sin(iAngularAngle);
		// The shift is done on the absolute value and the sign restored after, so negative offsets
		// round toward zero like positive ones.
		int iFinalX = Math.abs(iTmpX) >> 16;
		int iFinalY = Math.abs(iTmpY) >> 16;

		if(iTmpX < 0){
			iFinalX = 0-iFinalX;
		}
		if(iTmpY < 0){
			iFinalY = 0-iFinalY;
		}
		
		iBallFinalXY[0] = iInitialX+iFinalX;
		iBallFinalXY[1] = iInitialY+iFinalY;

		return iBallFinalXY; 
	}

	public int getiCurrentX(){
		return _iCurrentX;
	}

	public int getiCurrentY(){
		return _iCurrentY;
	}

	public int getiInitialX(){
		return _iInitialX;
	}
}
