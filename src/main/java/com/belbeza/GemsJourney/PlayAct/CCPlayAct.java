/*
 * Plays frame tables like those in CCActTBL for one on-screen object: Run advances the frame with
 * Amimation and then moves the object with Position, and show draws mSpriteId offset by
 * mSetOffX/mSetOffY. setFrameList must come before Run, since switchCtrl and Amimation index
 * mFrameList, which starts as null. The mStatus bits KeepFrame, KeepAdc and KeepInc each freeze
 * one of these steps; the static ShowAct overloads instead pick a frame from the global
 * CCGame.g_RunTime and keep no state.
 */
package com.belbeza.GemsJourney.PlayAct;

import com.belbeza.GemsJourney.Data.CCGame;
import com.belbeza.GemsJourney.Function.CCPUB;
import com.rabbit.gbd.Gbd;

public class CCPlayAct 
{
	/** *****************************************/
	/** CONSTANT INFO *****************************/
	/** *****************************************/
	public static final int KeepFrame = 16384;
	public static final int KeepInc	  = 8192;
	public static final int KeepAdc	  = 4096;
	public static final int SwitchCtrl= 32768;
		
	
	public boolean mIsFrameEnd;
	public boolean mIsVisible;
	public int mCurFrame;
	public int mCurFrameRate;
	public int mCtrl;
	public int mFrameMax;
	public int mFrameRateMax;
	public int mNodeType;
	public int mStatus;
	public int mSpriteId;
	public int mDepth;
	public int[][] mFrameList = null;
	
	public float mXVal;
	public float mYVal;
	public float mXInc;
	public float mYInc;
	public float mXAdc;
	public float mYAdc;
	public float mSetOffX;
	public float mSetOffY;
	public float mScaleX;
	public float mScaleY;
	public float mRotation;
	
	public float mRed;
	public float mGreen;
	public float mBlue;
	public float mAlpha;

	
	public CCPlayAct()
	{
		init();
	}
	
	// frame[0] holds the frame rate, the remaining entries are sprite ids
	public static void ShowAct(int[] frame, float x, float y, int depth)
	{
		int frame_rate = frame[0];		
		int max_count = frame.length-1; 
		// With frame.length 9 and rate 4 at g_RunTime 13: 13/4 = 3, 3 % 8 = 3, then +1 to skip the
		// rate slot gives slot 4.
		int frameNum = CCGame.g_RunTime/frame_rate%max_count+1;
		Gbd.canvas.writeSprite(frame[frameNum],x,y,depth);
	}
  public static void ShowAct(int[] frame,float x, float y, int depth,float r, float g, float b, float alpha
		                      ,float scaleX, float scaleY, float rotation
		                      ,boolean flipX, boolean flipY)
  {
	  int frame_rate = frame[0];		
	  int max_count = frame.length-1; 
	  int frameNum = CCGame.g_RunTime/frame_rate%max_count+1;
	  Gbd.canvas.writeSprite(frame[frameNum],x,y,depth,r,g,b,alpha
			                ,scaleX,scaleY,rotation
			                ,flipX,flipY);
  }
	
 public void Run()
 {
	 Amimation();
	 Position();	
 }
 
 public final void Position()
 { 
     if( ( mStatus&KeepAdc )==0 )
	 {
        // Increments change before positions, so the updated increment already applies in this
        // same step.
        mXInc += CCPUB.getDeltaTime_H(mXAdc);
        mYInc += CCPUB.getDeltaTime_H(mYAdc);
     }
     if( ( mStatus&KeepInc )==0 )
	 {
        mXVal += CCPUB.getDeltaTime_H(mXInc);
        mYVal += CCPUB.getDeltaTime_H(mYInc);
     }
 }
 
 public final void Amimation()
 { 
	mIsFrameEnd = false;
    if( ( mStatus&KeepFrame )==0 )
	{
       mCurFrameRate += CCPUB.getDeltaTime_H(1);
       // Only one frame advances per call even if several multiples of mFrameRateMax have built
       // up; the subtraction keeps the remainder, so rate 3 with 4 accumulated advances once and
       // leaves 1.
       if( mCurFrameRate>=mFrameRateMax )
	   {
          mCurFrameRate -= mFrameRateMax;
          mCurFrame++;
          if( mCurFrame>=mFrameMax )
	      {
        	  mCurFrame = 0;
        	  // mIsFrameEnd stays true only until the next call, which clears it first.
        	  mIsFrameEnd=true;
	      }
       }
    }
    // Runs even while KeepFrame is set, so after switchCtrl the sprite id picks up frame 0 of the
    // new row.
    mSpriteId = mFrameList[mCtrl][mCurFrame+1];
 }

 public void switchCtrl(int ctrl)
 {
    mCtrl          = ctrl;
    // Clears every Keep bit, so an object with frozen steps resumes them when its row changes.
    mStatus        = 0;
    mCurFrameRate  = 0;
    mCurFrame      = 0;
    mFrameRateMax  = mFrameList[ctrl][0];
    mFrameMax      = mFrameList[ctrl].length-1;
 }
 
 public void setFrameList(int[][] frameList)
 {
	 mFrameList = frameList;
	 // Keeps the current row index, so that index must exist in the new list.
	 switchCtrl(mCtrl);
 }
 
 public void init()
 {
    mIsVisible		= true;
    mIsFrameEnd		= false;
    mNodeType		= 0;
    mStatus       	= 0;
    mSpriteId      	= 0;  
    mCtrl			= 0;   
    mFrameMax      	= 0;
    mCurFrame      	= 0; 
    mCurFrameRate  	= 0;
    mDepth			= 0;
    mXVal 			= 0.0f;
    mYVal 			= 0.0f;
    mXInc 			= 0.0f;
    mYInc 			= 0.0f;
    mXAdc 			= 0.0f;
    mYAdc 			= 0.0f;
    mSetOffX		= 0.0f;
    mSetOffY		= 0.0f; 
    mScaleX			= 1;
    mScaleY			= 1;
    mRotation		= 0;
    mRed   			= 1.0f;
    mGreen  		= 1.0f;
    mBlue 			= 1.0f;
    mAlpha 			= 1.0f;
 }
 
 public void setVisible(boolean visible)
 {
	mIsVisible = visible;
 }
 
 public void show()
 {
	 // An invisible object still animates and moves in Run; only the drawing is skipped.
	 if(mIsVisible)
		 Gbd.canvas.writeSprite(mSpriteId,mXVal+mSetOffX,mYVal+mSetOffY,mDepth,mRed,mGreen,mBlue,mAlpha,mScaleX,mScaleY,mRotation,false,false);
 }

}
