/*
 * Keeps a fixed pool of short-lived visual effects and steps each of them once per frame. CreatEff
 * puts a new CCEff, with its own CCPlayAct, into the lowest free slot and returns that index so
 * the caller can fill the effect's parameters. Run first drains the CCActMsg queue and then calls
 * ExecEff. ExecEff runs each live effect's animation and dispatches on mType to a handler that
 * moves, scales, spins or fades it and sets Isclean when done. Several handlers also change game
 * state: they clear and score jewels, set up magic props, write ice attributes and report
 * collection, clone and prize results.
 */
package com.belbeza.GemsJourney.PlayAct;

import com.belbeza.GemsJourney.CCGameRenderer;
import com.belbeza.GemsJourney.Data.CCGame;
import com.belbeza.GemsJourney.Data.CCNumActTBL;
import com.belbeza.GemsJourney.Function.CCMedia;
import com.belbeza.GemsJourney.Function.CCPUB;
import com.belbeza.GemsJourney.Game.CCCHK_Result;
import com.belbeza.GemsJourney.Game.CCCondition_Time;
import com.belbeza.GemsJourney.Game.CCExec_Magic;
import com.belbeza.GemsJourney.Game.CCExec_OGhost;
import com.belbeza.GemsJourney.Game.CCExec_Score;
import com.belbeza.GemsJourney.Game.CCExec_Scr;
import com.belbeza.GemsJourney.Game.CCExec_Window;
import com.belbeza.GemsJourney.Game.CCJewels;
import com.belbeza.GemsJourney.Game.CCMaze;
import com.belbeza.GemsJourney.Game.CCMode_Clone;
import com.belbeza.GemsJourney.Game.CCMode_Fall;
import com.rabbit.gbd.Gbd;

public class CCActEff {
	/**
	 * Effect slots, EFFMAX in all. A null entry is free; ExecEff nulls an entry as soon as its
	 * effect sets Isclean.
	 */
	public CCEff[]						cEff;
	 		
	/**
	 * Loop index kept as a field and shared by the loops in ExecEff, CreatEff and Init.
	 */
	public int 							i;
	/**
	 * Message handler, given a reference back to this object; Run calls its MsgLoop before any
	 * effect is stepped.
	 */
	public CCActMsg						cMsg;

	/**
	 * Flight speed of a Magic_A effect. Magic_AExe splits it into x and y parts once, at launch.
	 */
	public final float MAGIC_A_SPEED 	= 7f;	
	public static final float CLONE_SPEED = 6f; 	
	public static final float COLLECT_SPEED = 10f;	
	public static final float TIME_SPEED = 8f;	
	/**
	 * Fixed point where PrizeTimeExe pins the sprite once it has dropped past TIME_TARY.
	 */
	public static final float TIME_TARX = 240f;	
	public static final float TIME_TARY = 700f;	
	
	/**
	 * Two full turns, which GetStarExe spins through before it starts to grow and fade.
	 */
	public final float GETSTAR_TARANGLE = 720f;
	public static final int EFFMAX 		= 100;	
	
	public static final int	T_CLOUD		= 1;
	public static final int	T_SCRCLR	= 2;
	public static final int T_MAKEPROP 	= 3;
	public static final int T_CLRHV_A 	= 4;
	public static final int T_CLRHV_B 	= 5;
	public static final int T_BOMB 		= 6;
	public static final int	T_SCORE		= 7;
	public static final int T_MAGIC_A 	= 8;
	public static final int T_MAGIC_B 	= 9;
	public static final int T_RATESTAR	= 10;
	public static final int T_GETSTAR	= 11;
	public static final int T_COLLECTRES= 12;
	public static final int T_CLONERES	= 13;
	public static final int T_MUCUS		= 14;
	
	public static final int T_IRON		= 15;
	public static final int	T_BOMB_O 	= 16;
	public static final int	T_MAKEICE 	= 17;
	public static final int T_PRIZETIME = 18;
	public static final int	T_THROW 	= 19;
	public static final int T_CLEAR		= 20;
	public static final int T_GHOSTEFF_A= 21;
	public static final int T_GHOSTEFF_B= 22;
	
	/**
	 * Prompt type codes are not in numeric order. The ExecEff switch sends 31 to 34 and 37 to 41
	 * to PromptAExe, and 35 and 36 to PromptBExe.
	 */
	public static final int T_COMPLETE = 35;
	public static final int T_FAIL	   = 36;
	public static final int T_NOMOREMOVE = 31;
	public static final int T_MOVESBONUS = 32;
	public static final int T_TIMEBONUS  = 33;
	public static final int T_LASTCLEAR  = 34;
	
	public static final int T_GOOD	=		37;
	public static final int T_GREAT =		38;
	public static final int T_AWESOME =		39;
	public static final int T_AMAZING  =	40;
	public static final int T_EXCELLENT =	41;
	
	/**
	 * Attribute that MakeIceExe writes into a cell through CCExec_Scr.SetScrAttr; ICE_ACT is the
	 * sprite it draws on that frame.
	 */
	public static final int ICE_TYPE 	= 0x80000;		
	public static final int ICE_ACT 	= 462;	
	
	
	public static final int  T_SCRLOCK 		= 51 ;
	public static final int  T_SCRICEA 		= 52;
	public static final int  T_SCRICEB 		= 53;

	public static final int  T_SCRSTONE 	= 54;	
	public static final int  T_SCRSTONEA	= 55;	
	public static final int  T_SCRSTONEB	= 56;	

	public static final int STONEBTYPE = 4;
	public static final int ICEATYPE	= 4;
	public static final int GHOSTEFFBTYPE = 3;
	
	public static final int CLRAREA  	= 10;	
	/**
	 * Pixels per frame moved by CLRHV_B effects, with no delta-time scaling.
	 */
	public static final int CLRSPEED 	= 12;	

	public static final float CLOUDSPEED = 0.2f;
	
	/**
	 * Cloud x bounds. A cloud moving left is removed past CLOUDSIDE_L, one moving right past
	 * CLOUDSIDE_R.
	 */
	public static final float CLOUDSIDE_L = -200f;
	public static final float CLOUDSIDE_R = 680f;	
	public static final int SCRTBLMAX = 5;
	
	public static final int Cloud_DireTBL[] = {2,1};

	public static final float Cloud_ScaleTBL[] = {0.6f,0.7f,0.8f,0.9f,1.0f};
	public static final float Cloud_Speed[] = {0.05f,0.1f,0.15f,0.2f,0.25f};

	/**
	 * Each of these per-step tables holds SCRTBLMAX (5) entries, so indices run from 0 to 4.
	 */
	public static final float ScrXIncTBL[] = {1.f, 1.2f, 1.4f, 1.6f, 1.8f};
	public static final float ScrYIncTBL[] = {-4.5f,-4.75f,-5.0f,-5.25f,-5.5f};
	public static final float ScrYAdcTBL[] = {0.15f, 0.2f, 0.25f, 0.3f, 0.35f};
	public static final float RotationTBL[] = {5f,6f,7f,8f,9f};
	
	/**
	 * The array starts all null, so every slot is free until CreatEff fills it.
	 */
	public CCActEff()
	{
		cMsg = new CCActMsg(this);
		cEff = new CCEff[EFFMAX];
	}
	
	/**
	 * An mInt1 of 1 moves the cloud left; any other value moves it right. Each frame's distance is
	 * mFloat1 passed through getDeltaTime_H. The frame is chosen from row 0 of the frame list at
	 * mInt2 + 1, with KeepFrame set on every call.
	 */
	private void CloudExe(CCEff Eff)
	{
		
		Eff.cPlayAct.mStatus |= CCPlayAct.KeepFrame;			
		Eff.cPlayAct.mSpriteId 	= Eff.cPlayAct.mFrameList[0][Eff.mInt2 + 1];		
		
		if (Eff.mInt1 == 1) {
			Eff.cPlayAct.mXVal -= CCPUB.getDeltaTime_H(Eff.mFloat1);
			
			if (Eff.cPlayAct.mXVal < CLOUDSIDE_L) {
				Eff.Isclean = true;
			}
		}
		else {			
			Eff.cPlayAct.mXVal += CCPUB.getDeltaTime_H(Eff.mFloat1);	
			
			if (Eff.cPlayAct.mXVal > CLOUDSIDE_R) {
				Eff.Isclean = true;
			}
		}
				
	}
	
	/**
	 * This handler only sets the sprite and spins it by the scaled mFloat1. It never changes y,
	 * and the effect ends once mYVal is above 850.
	 */
	private void ScrClrExe(CCEff Eff)
	{	
		Eff.cPlayAct.mSpriteId 	= Eff.mInt1;
		Eff.cPlayAct.mRotation += CCPUB.getDeltaTime_H(Eff.mFloat1);
		
		if (Eff.cPlayAct.mYVal > 850f) {
			Eff.Isclean = true;
		}
		
	}
	
	/**
	 * Tracks the attached jewel's position when there is one. Rotation grows by 8 per frame. Phase
	 * 0 grows the scale by 0.05 per frame up to 1.5; phase 1 shrinks it by 0.05 until it drops
	 * below zero, about 31 frames, and then ends the effect.
	 */
	private void MakePropExe(CCEff Eff)
	{
		if (Eff.cJewels!=null) {
			Eff.cPlayAct.mXVal = Eff.cJewels.cPlayAct.mXVal;
			Eff.cPlayAct.mYVal = Eff.cJewels.cPlayAct.mYVal;
		}
		
		Eff.cPlayAct.mRotation += 8;
		
		switch (Eff.cPlayAct.mCtrl) {
			
		case 0:			
			Eff.cPlayAct.mScaleX += 0.05f;
			Eff.cPlayAct.mScaleY += 0.05f;
			
			if (Eff.cPlayAct.mScaleX >= 1.5f || Eff.cPlayAct.mScaleY >= 1.5f) {
				Eff.cPlayAct.mScaleX = 1.5f;
				Eff.cPlayAct.mScaleY = 1.5f;
				Eff.cPlayAct.switchCtrl(1);	
			}
			
			break;
			
		case 1:
			Eff.cPlayAct.mScaleX -= 0.05f;
			Eff.cPlayAct.mScaleY -= 0.05f;
			
			if (Eff.cPlayAct.mScaleX < 0 || Eff.cPlayAct.mScaleY < 0) {
				Eff.cPlayAct.mScaleX = 0;
				Eff.cPlayAct.mScaleY = 0;
				Eff.Isclean = true;
			}			
			
			break;
		} 
		
	}
	
	private void CLRHV_AExe(CCEff Eff)
	{
		if (Eff.cPlayAct.mIsFrameEnd) {
			Eff.Isclean = true;
		}			
	}
	
	/**
	 * mInt1 picks the direction: 1 left, 2 right, 3 up, 4 down, each with a matching rotation.
	 * mInt2 keeps the last row or column crossed, so each new cell is scored and cleared exactly
	 * once. mInt3 is passed to setJewelsScore.
	 */
	private void CLRHV_BExe(CCEff Eff)
	{
		// cell index along the direction of travel
		int cur=0;
		
		switch (Eff.mInt1) {
		
		case 1:
			Eff.cPlayAct.mRotation = 0;
			Eff.cPlayAct.mXVal -= CLRSPEED;
			cur = CCMaze.getCell_Col((int)Eff.cPlayAct.mXVal);

			// Exit bounds: x below -2 or above 482, y below 64 or above 664. Moving right at 12
			// pixels per frame from x 240, the effect leaves after 21 frames, at x 492.
			if (Eff.cPlayAct.mXVal < -2) {
				Eff.Isclean = true;
			}	
			break;
			
		case 2:
			Eff.cPlayAct.mRotation = 180f;
			Eff.cPlayAct.mXVal += CLRSPEED;
			cur = CCMaze.getCell_Col((int)Eff.cPlayAct.mXVal);

			if (Eff.cPlayAct.mXVal > 482f) {
				Eff.Isclean = true;
			}	
			
			break;
			
		case 3:
			Eff.cPlayAct.mRotation = 90f;
			Eff.cPlayAct.mYVal -= CLRSPEED;
			cur = CCMaze.getCell_Row((int)Eff.cPlayAct.mYVal);

			if (Eff.cPlayAct.mYVal < 64f) {
				Eff.Isclean = true;
			}	
			
			break;
			
		case 4:
			Eff.cPlayAct.mRotation = 270f;
			Eff.cPlayAct.mYVal += CLRSPEED;
			cur = CCMaze.getCell_Row((int)Eff.cPlayAct.mYVal);

			if (Eff.cPlayAct.mYVal > 664f) {
				Eff.Isclean = true;
			}				
			
			break;
			
		} 
		
		int r = CCMaze.getCell_Row((int)Eff.cPlayAct.mYVal);
		int c = CCMaze.getCell_Col((int)Eff.cPlayAct.mXVal);			
		
		// Off the grid nothing else happens this frame, though Isclean may already have been set
		// above.
		if (r == -1 || c == -1) {
			return;
		}
		
		// Hitting a wall ends the effect and sends message 4 at the cell centre. There is no
		// return, so that cell is still scored and cleared below in the same frame.
		if (CCExec_Scr.IsScrWall(r,c)) {
			Eff.Isclean = true;
			CCGameRenderer.cMSG.SendMessage(4, 0, 0, 1, CCMaze.getCell_CX(c), CCMaze.getCell_CY(r));
		}		
		
		if (Eff.mInt2 != cur)  {
			Eff.mInt2 = cur;			
			
			CCExec_Score.setJewelsScore(r,c,CCExec_Score.S_PROP,Eff.mInt3);
			
			// A cell whose ghost is hit by HitGhost_Sub is left uncleared.
			if (!CCExec_OGhost.HitGhost_Sub(r,c)) {
				CCMaze.SetJewelsClr1(r,c,0);	
			}						
		}	
				
	}

	private void BombExe(CCEff Eff)
	{
		if (Eff.cPlayAct.mIsFrameEnd) {
			Eff.Isclean = true;
		}
		
	}
	
	/**
	 * Phase 0 grows the y scale to 1 with alpha held at 1, phase 1 waits for the animation to end,
	 * and phase 2 fades alpha by a scaled 0.05 per frame. Throughout, the x scale copies y and the
	 * number drifts upward.
	 */
	private void ScoreExe(CCEff Eff)
	{		
		switch (Eff.cPlayAct.mCtrl) {
		
		case 0:
			Eff.cPlayAct.mScaleY += CCPUB.getDeltaTime_H(0.05f); 
			if (Eff.cPlayAct.mScaleY >= 1) {
				Eff.cPlayAct.mScaleY = 1;
				Eff.cPlayAct.switchCtrl(1);
			}
			
			Eff.cPlayAct.mAlpha = 1;			
			
			break;
			
		case 1:
			if (Eff.cPlayAct.mIsFrameEnd) {
				Eff.cPlayAct.switchCtrl(2);	
			}
			break;
			
		case 2:
			Eff.cPlayAct.mAlpha -= CCPUB.getDeltaTime_H(0.05f); 
			
			if (Eff.cPlayAct.mAlpha <= 0) {
				Eff.cPlayAct.mAlpha = 0;
				Eff.Isclean = true;				
			}
			
			break;
		
		}
  
		Eff.cPlayAct.mScaleX = Eff.cPlayAct.mScaleY;
		Eff.cPlayAct.mYVal -= CCPUB.getDeltaTime_H(0.5f);
		
		// mInt1 counts from 1. With a colour table of length n, mInt1 = 1 picks index 0 and mInt1
		// = n + 1 wraps back to index 0.
		int clr = (Eff.mInt1-1) % CCNumActTBL.ClrScoreTBL.length;
		
		// Draws the value in mInt2 at a size of 14 times the current scale, so it grows from a
		// small size to 14 during phase 0.
		CCPUB.ShowNumFun(Eff.mInt2, Eff.cPlayAct.mXVal,Eff.cPlayAct.mYVal, 
				(int)(14f*Eff.cPlayAct.mScaleY), 1, 5, CCNumActTBL.ClrScoreTBL[clr], Eff.cPlayAct.mDepth, Eff.cPlayAct.mAlpha, Eff.cPlayAct.mScaleY , 1f);
		
		
	}
	
	
	/**
	 * mInt1 and mInt2 are the target row and column, and mInt3 the prop to place. The effect ends
	 * at once if that cell becomes empty, in either phase. The sprite comes from the frame list
	 * row mCtrl at the jewel's type index.
	 */
	private void Magic_AExe(CCEff Eff)
	{
		
		if (CCMaze.cJewels[Eff.mInt1][Eff.mInt2] == null) {
			Eff.Isclean = true;
			return;
		}
		
		// Incremented on every frame a Magic_A effect runs with a target jewel present, not once
		// per effect.
		CCMaze.m_MagicClearNum_Cur++;
		
		int type = CCMaze.cJewels[Eff.mInt1][Eff.mInt2].m_Type;
		Eff.cPlayAct.mSpriteId 	= Eff.cPlayAct.mFrameList[Eff.cPlayAct.mCtrl][type + 1 -1];
			
		switch (Eff.cPlayAct.mCtrl) {
		
		case 0:
			int targetY = CCMaze.getCell_CY(Eff.mInt1);
			int targetX = CCMaze.getCell_CX(Eff.mInt2);		
			
			// Both components being zero marks a fresh effect, so the direction is worked out
			// once. For example, from (240,400) to (240,100) atan2 gives -90°, so mFloat1 is about
			// 0 and mFloat2 is 7. The absolute values are kept, and getOffset takes the current
			// and target positions.
			if (Eff.mFloat1 == 0 && Eff.mFloat2 == 0) {
				double arc = Math.atan2(targetY - Eff.cPlayAct.mYVal, targetX - Eff.cPlayAct.mXVal);
				Eff.mFloat1 = Math.abs((float) (MAGIC_A_SPEED * Math.cos(arc)));
				Eff.mFloat2 = Math.abs((float) (MAGIC_A_SPEED * Math.sin(arc)));
			}

			Eff.cPlayAct.mXVal += CCPUB.getOffset(Eff.cPlayAct.mXVal,targetX,CCPUB.getDeltaTime_H(Eff.mFloat1));
			Eff.cPlayAct.mYVal += CCPUB.getOffset(Eff.cPlayAct.mYVal,targetY,CCPUB.getDeltaTime_H(Eff.mFloat2));
			
			if (CCMaze.cJewels[Eff.mInt1][Eff.mInt2] == null) {
				Eff.cPlayAct.switchCtrl(1);	
			}
			else if(targetX == (int)Eff.cPlayAct.mXVal && targetY == (int)Eff.cPlayAct.mYVal) {
				Eff.cPlayAct.switchCtrl(1);				
				
				// With no prop, the jewel is flagged with 0x200 and no delay. Otherwise the prop
				// is set; while CCCHK_Result.chkIsRun is true the clear is delayed by AddPropDly()
				// * MAGIC_CLRDLY + 80, and if not the jewel is switched to control 3 straight
				// away.
				if (Eff.mInt3 == 0) {
					CCMaze.cJewels[Eff.mInt1][Eff.mInt2].m_Clear1Dly = 0;
					CCMaze.cJewels[Eff.mInt1][Eff.mInt2].m_Flag |= 0x200;					
				}
				else if(CCCHK_Result.chkIsRun()){
					CCMaze.cJewels[Eff.mInt1][Eff.mInt2].m_Clear1Dly = CCExec_Magic.AddPropDly()*CCExec_Magic.MAGIC_CLRDLY+80;
					CCMaze.cJewels[Eff.mInt1][Eff.mInt2].m_Prop	= Eff.mInt3;
					CCGameRenderer.cMSG.SendMessage(3, Eff.mInt1, Eff.mInt2);
				}
				else {
					CCMaze.cJewels[Eff.mInt1][Eff.mInt2].m_Clear1Dly = 0;
					CCMaze.cJewels[Eff.mInt1][Eff.mInt2].m_Prop	= Eff.mInt3;
					CCMaze.cJewels[Eff.mInt1][Eff.mInt2].setJewelsCtrl(3);				
					CCGameRenderer.cMSG.SendMessage(3, Eff.mInt1, Eff.mInt2);
					CCGameRenderer.cMSG.SendMessage(7, CCMaze.cJewels[Eff.mInt1][Eff.mInt2].m_Type, 0, 600, targetX, targetY);
				}				
			}
			else {
				// A trail message 9 is sent every rate frames. m_MagicClearNum_Pre below 5 gives
				// 2, 5 to 9 gives 3, 10 to 19 gives 4, 30 or more gives 5, and 20 to 29 matches no
				// branch and keeps 2.
				int rate = 2;
				
				if (CCMaze.m_MagicClearNum_Pre >= 5 && CCMaze.m_MagicClearNum_Pre < 10) {
					rate = 3;
				} 
				if (CCMaze.m_MagicClearNum_Pre >= 10 && CCMaze.m_MagicClearNum_Pre < 20) {
					rate = 4;
				}
				if (CCMaze.m_MagicClearNum_Pre >= 30) {
					rate = 5;
				}				
				
				Eff.mFloat3 += 1;
				
				if (Eff.mFloat3 % rate == 0) {
					CCGameRenderer.cMSG.SendMessage(9, Eff.mInt1, Eff.mInt2, 0, 
							(int)Eff.cPlayAct.mXVal, (int)Eff.cPlayAct.mYVal);
				}				
				
			}
			
			break;

		// Burst after arrival: the scale grows by 0.5 and alpha drops by 0.1 per scaled frame, so
		// it takes about 10 frames from alpha 1.
		case 1:		
			Eff.cPlayAct.mScaleX += CCPUB.getDeltaTime_H(0.5f);
			Eff.cPlayAct.mScaleY += CCPUB.getDeltaTime_H(0.5f);
			Eff.cPlayAct.mAlpha -= CCPUB.getDeltaTime_H(0.1f);
			
			if (Eff.cPlayAct.mAlpha <= 0) {
				Eff.cPlayAct.mAlpha = 0;					
				Eff.Isclean = true;
			}			
			
			break;
			
		}		
		
	}
	
	
	/**
	 * Shrinks the scale and fades alpha by a scaled 0.05 each per frame, ending when any of them
	 * reaches 0, about 20 frames from 1. It also ends if the target cell empties.
	 */
	private void Magic_BExe(CCEff Eff)
	{
		
		if (CCMaze.cJewels[Eff.mInt1][Eff.mInt2] == null) {
			Eff.Isclean = true;
			return;
		}
				
		int type = CCMaze.cJewels[Eff.mInt1][Eff.mInt2].m_Type;
		Eff.cPlayAct.mSpriteId 	= Eff.cPlayAct.mFrameList[Eff.cPlayAct.mCtrl][type + 1 -1];
			
		Eff.cPlayAct.mAlpha -= CCPUB.getDeltaTime_H(0.05f);
		Eff.cPlayAct.mScaleX -= CCPUB.getDeltaTime_H(0.05f);
		Eff.cPlayAct.mScaleY -= CCPUB.getDeltaTime_H(0.05f);
			
		if (Eff.cPlayAct.mScaleX <= 0 || Eff.cPlayAct.mScaleY <= 0 || Eff.cPlayAct.mAlpha <= 0) {
			Eff.cPlayAct.mScaleX = 0;
			Eff.cPlayAct.mScaleY = 0;
			Eff.cPlayAct.mAlpha = 0;
			Eff.Isclean = true;
		}		
		
	}
	
	
	/**
	 * mFloat1 is used as the drawn scale. A zero value marks the first call and sets it to 7; it
	 * then falls by a scaled 0.4 to 1, about 15 frames, which switches to phase 1 and plays sound
	 * 9. Phase 2 has no branch, so this method never sets Isclean.
	 */
	private void RateStarExe(CCEff Eff)
	{
		switch (Eff.cPlayAct.mCtrl) {
		
		case 0:
			if (Eff.mFloat1 == 0) {
				Eff.mFloat1 = 7f;
			}
			else {
				Eff.mFloat1 -= CCPUB.getDeltaTime_H(0.4f);
				
				if (Eff.mFloat1 < 1) {
					Eff.mFloat1 = 1;
					Eff.cPlayAct.switchCtrl(1);	
					CCMedia.PlaySound(9);
				}				
			}
			break;
			
		case 1:
			if (Eff.cPlayAct.mIsFrameEnd) {
				Eff.cPlayAct.switchCtrl(2);
			}		
			break;
		
		}
		
		// Sprite 527 is drawn at one depth above the effect, shifted by the window's x offset, at
		// scale mFloat1.
		float off = CCExec_Window.getWindowSetOff_X();
		Gbd.canvas.writeSprite(527, 
				Eff.cPlayAct.mXVal + off, 
				Eff.cPlayAct.mYVal, 
				Eff.cPlayAct.mDepth + 1, 
				1f, 1f, 1f, 1f, 
				Eff.mFloat1, 
				Eff.mFloat1, 
				0, 
				false, false);
		
	}
	
	/**
	 * Phase 0 holds the scale at 1.5 and steps rotation toward 720 through getOffset with a step
	 * of 12, moving on only when it equals 720 exactly. Phase 1 grows the scale by 0.15 and fades
	 * alpha by 0.03 per frame, about 34 frames from 1, with no delta-time scaling.
	 */
	private void GetStarExe(CCEff Eff)
	{
		
		switch (Eff.cPlayAct.mCtrl) {
		
		case 0:	
			Eff.cPlayAct.mScaleX = 1.5f;
			Eff.cPlayAct.mScaleY = 1.5f;
			
			Eff.cPlayAct.mRotation += CCPUB.getOffset(Eff.cPlayAct.mRotation, GETSTAR_TARANGLE, 12);
			
			if (Eff.cPlayAct.mRotation == GETSTAR_TARANGLE) {
				Eff.cPlayAct.switchCtrl(1);	
			}			
			
			break;
			
		case 1:
			Eff.cPlayAct.mScaleX += 0.15f;
			Eff.cPlayAct.mScaleY += 0.15f;			
			Eff.cPlayAct.mAlpha -= 0.03f;
						
			if (Eff.cPlayAct.mAlpha <= 0) {
				Eff.cPlayAct.mAlpha = 0;		
				Eff.Isclean = true;
			}			
			
			break;			
		}
		
	}
	
	/**
	 * Clears m_IschkResult on every frame while the effect lives. mInt1 is the sprite and (mInt2,
	 * mInt3) the target point. mFloat1 holds the heading in degrees.
	 */
	private void CollectResExe(CCEff Eff)
	{
		CCMaze.m_IschkResult = false;
		
		Eff.cPlayAct.mSpriteId = Eff.mInt1;
		Eff.cPlayAct.mRotation += 12;
		
		
		switch (Eff.cPlayAct.mCtrl) {
		
		case 0:
			double curangl = CCPUB.RadianToAngle(Math.atan2(Eff.mInt3 - Eff.cPlayAct.mYVal, Eff.mInt2 - Eff.cPlayAct.mXVal));
			
			double off = CCPUB.GetBetweenAngle(Eff.mFloat1, curangl);
			
			// Turn rate is the angle gap divided by 10 and clamped to 1..8. A 45° gap turns 4.5°
			// this frame, a 120° gap 8°, and a 5° gap 1°.
			off /= 10d;
			
			if (off > 8) {
				off = 8;
			}
			else if (off < 1) {
				off = 1;
			}
			
			Eff.mFloat1 += CCPUB.TurnAngle(Eff.mFloat1, curangl, off);		
			double angle = CCPUB.AngleToRadian(Eff.mFloat1);
			
			float angleVal_X = (float)(COLLECT_SPEED * Math.cos(angle));
			float angleVal_Y = (float)(COLLECT_SPEED * Math.sin(angle));
			
			Eff.cPlayAct.mXVal += CCPUB.getDeltaTime_H(angleVal_X);
			Eff.cPlayAct.mYVal += CCPUB.getDeltaTime_H(angleVal_Y);
			
			// Arrival needs y at or above the target and x within 5 pixels. If it passes the
			// target line farther out, it keeps steering until both hold.
			if (Eff.cPlayAct.mYVal <= Eff.mInt3) {
				if (Math.abs(Eff.cPlayAct.mXVal - Eff.mInt2)<5) {
					Eff.cPlayAct.mXVal = Eff.mInt2;
					Eff.cPlayAct.mYVal = Eff.mInt3;
					Eff.cPlayAct.switchCtrl(1);	
					CCMedia.PlaySound(10);
					
					// In play mode 3 the arrival is reported to CCMode_Fall with the effect's
					// sprite id.
					if (CCMaze.m_PlayMode == 3) {
						CCMode_Fall.CollectArticle(Eff.cPlayAct.mSpriteId);						
					}					
				}
			}
			
			
			break;
			
		case 1:	
			if (Eff.cPlayAct.mIsFrameEnd) {
				Eff.cPlayAct.switchCtrl(2);	
			}			
			 			
			break;
			
		// Grows the scale and fades alpha by 0.05 per frame, so the effect ends after about 20
		// frames.
		case 2:
			Eff.cPlayAct.mScaleX += 0.05f;
			Eff.cPlayAct.mScaleY += 0.05f;			
			Eff.cPlayAct.mAlpha -= 0.05f;
						
			if (Eff.cPlayAct.mAlpha <= 0) {
				Eff.cPlayAct.mAlpha = 0;		
				Eff.Isclean = true;
			}
			
			break;
		}
		
	}
	
	/**
	 * Clears m_IschkResult on every frame while the effect lives. Phase 0 drops 8 pixels per frame
	 * until it is 50 below the target y (mInt2). Phase 1 heads for (mInt1, mInt2), working out the
	 * direction again on each frame.
	 */
	private void CloneResExe(CCEff Eff)
	{
		CCMaze.m_IschkResult = false;		
		
		switch (Eff.cPlayAct.mCtrl) {
		
		case 0:
			Eff.cPlayAct.mYVal += 8;
			
			if (Eff.cPlayAct.mYVal > Eff.mInt2 + 50) {
				Eff.cPlayAct.switchCtrl(1);	
			}			
			
			break;
			
		case 1:
			
			double arc = Math.atan2(Eff.mInt2 - Eff.cPlayAct.mYVal, Eff.mInt1 - Eff.cPlayAct.mXVal);
			float speed_X = (float) (CLONE_SPEED * Math.cos(arc));
			float speed_Y = (float) (CLONE_SPEED * Math.sin(arc));			
			
			Eff.cPlayAct.mXVal += CCPUB.getOffset(Eff.cPlayAct.mXVal,Eff.mInt1,CCPUB.getDeltaTime_H(Math.abs(speed_X)));
			Eff.cPlayAct.mYVal += CCPUB.getOffset(Eff.cPlayAct.mYVal,Eff.mInt2,CCPUB.getDeltaTime_H(Math.abs(speed_Y)));			
			
			// Needs the float position to equal the integer target exactly before setBright and
			// AddStar run and the effect ends.
			if (Eff.mInt1 == Eff.cPlayAct.mXVal && Eff.mInt2 == Eff.cPlayAct.mYVal) {
				CCMode_Clone.setBright();
				CCMode_Clone.AddStar();
				Eff.Isclean = true;
			}		
			
			break;

		}
		
	}
	
	private void MucusExe(CCEff Eff)
	{
		if (Eff.cPlayAct.mIsFrameEnd) {
			Eff.Isclean = true;
		}
		
	}
	
	
	private void Bomb_OExe(CCEff Eff)
	{
		if (Eff.cPlayAct.mIsFrameEnd) {
			Eff.Isclean = true;
		}
	}
	
	/**
	 * Alpha rises by 0.015 per frame, about 67 frames from 0. On reaching 1 it draws ICE_ACT once,
	 * writes ICE_TYPE into the cell under the effect and ends.
	 */
	private void MakeIceExe(CCEff Eff)
	{
		Eff.cPlayAct.mAlpha += 0.015f;
		
		if(Eff.cPlayAct.mAlpha >= 1) {
			Eff.cPlayAct.mAlpha = 1;
			
			Gbd.canvas.writeSprite(ICE_ACT, Eff.cPlayAct.mXVal, Eff.cPlayAct.mYVal, Eff.cPlayAct.mDepth);	
			CCExec_Scr.SetScrAttr(CCMaze.getCell_Row((int)Eff.cPlayAct.mYVal), CCMaze.getCell_Col((int)Eff.cPlayAct.mXVal), ICE_TYPE);
			
			Eff.Isclean = true;
		}
		
	}
	
	private void PrizeTimeExe(CCEff Eff)
	{
		Eff.cPlayAct.mRotation += CCPUB.getDeltaTime_H(TIME_SPEED);
		
		// Once below TIME_TARY the sprite is pinned at (240, 700). ExecPrizeB runs only while
		// alpha is exactly 1, so it fires on the first pinned frame, before the 0.02-per-frame
		// fade starts.
		if (Eff.cPlayAct.mYVal > TIME_TARY) {
			Eff.cPlayAct.mYVal = TIME_TARY;
			Eff.cPlayAct.mXVal = TIME_TARX;
			
			if (Eff.cPlayAct.mAlpha == 1) {
				CCCondition_Time.ExecPrizeB();
			}
			
			Eff.cPlayAct.mAlpha -= 0.02f;
			
			if (Eff.cPlayAct.mAlpha < 0) {
				Eff.cPlayAct.mAlpha = 0;
				Eff.Isclean = true;
			}
		}
		
			// Sprites 735, 736 and 737 are drawn at the same position, depth, alpha and rotation.
			Gbd.canvas.writeSprite(735, 
					Eff.cPlayAct.mXVal, 
					Eff.cPlayAct.mYVal, 
					Eff.cPlayAct.mDepth, 
					1f, 1f, 1f, 
					Eff.cPlayAct.mAlpha, 
					1f, 1f, 
					Eff.cPlayAct.mRotation, 
					false, false);
			
			Gbd.canvas.writeSprite(736, 
					Eff.cPlayAct.mXVal, 
					Eff.cPlayAct.mYVal, 
					Eff.cPlayAct.mDepth, 
					1f, 1f, 1f, 
					Eff.cPlayAct.mAlpha, 
					1f, 1f, 
					Eff.cPlayAct.mRotation, 
					false, false);
			
			Gbd.canvas.writeSprite(737, 
					Eff.cPlayAct.mXVal, 
					Eff.cPlayAct.mYVal, 
					Eff.cPlayAct.mDepth, 
					1f, 1f, 1f, 
					Eff.cPlayAct.mAlpha, 
					1f, 1f, 
					Eff.cPlayAct.mRotation, 
					false, false);
		
	}
	
	/**
	 * Shows the sprite in mInt1 and ends once y is above 800.
	 */
	private void ThrowExe(CCEff Eff)
	{
		Eff.cPlayAct.mSpriteId = Eff.mInt1;
		
		if (Eff.cPlayAct.mYVal > 800) {
			Eff.Isclean = true;
		}		
		
	}
	
	private void ClearExe(CCEff Eff)
	{
		if (Eff.cPlayAct.mIsFrameEnd) {
			Eff.Isclean = true;
		}
	}
	
	
	/**
	 * Same grow-then-shrink cycle as MakePropExe, but without following a jewel.
	 */
	private void GhostEffAExe(CCEff Eff)
	{		
		Eff.cPlayAct.mRotation += 8;
		
		switch (Eff.cPlayAct.mCtrl) {
		
		case 0:
			Eff.cPlayAct.mScaleX += 0.05f;
			Eff.cPlayAct.mScaleY += 0.05f;
			
			if (Eff.cPlayAct.mScaleX >= 1.5f || Eff.cPlayAct.mScaleY >= 1.5f) {
				Eff.cPlayAct.mScaleX = 1.5f;
				Eff.cPlayAct.mScaleY = 1.5f;
				Eff.cPlayAct.switchCtrl(1);	
			}
			
			break;
			
		case 1:
			Eff.cPlayAct.mScaleX -= 0.05f;
			Eff.cPlayAct.mScaleY -= 0.05f;
			
			if (Eff.cPlayAct.mScaleX < 0 || Eff.cPlayAct.mScaleY < 0) {
				Eff.cPlayAct.mScaleX = 0;
				Eff.cPlayAct.mScaleY = 0;
				Eff.Isclean = true;
			}			
			
			break;
		} 
		
		
		
	}
	
	/**
	 * Picks frame mInt1 + 1 from row 0, spins by mFloat1 per frame and ends once y is above 850.
	 * ScrLockExe, ScrIceBExe and ScrStoneBExe follow the same pattern.
	 */
	private void GhostEffBExe(CCEff Eff)
	{
		Eff.cPlayAct.mSpriteId 	= Eff.cPlayAct.mFrameList[0][Eff.mInt1 + 1];
		Eff.cPlayAct.mRotation += Eff.mFloat1;
		
		if (Eff.cPlayAct.mYVal > 850) {
			Eff.Isclean = true;
		}
	}

	
	
	/**
	 * Uses mInt1 as its phase in place of mCtrl. The prompt rises steadily while its scale grows
	 * to 1.3 and shrinks back to 1. It then holds while mInt2 counts 49 calls, not scaled by delta
	 * time, and fades by a scaled 0.03 per frame.
	 */
	private void PromptAExe(CCEff Eff)
	{
		Eff.cPlayAct.mYVal -= CCPUB.getDeltaTime_H(0.4f);
		
		switch (Eff.mInt1) {
		
		case 0:	
			Eff.cPlayAct.mScaleY += CCPUB.getDeltaTime_H(0.02f);
			if (Eff.cPlayAct.mScaleY > 1.3f) {
				Eff.cPlayAct.mScaleY = 1.3f;				
				Eff.mInt1 = 1;
			}						
			break;
			
		case 1:	
			Eff.cPlayAct.mScaleY -= CCPUB.getDeltaTime_H(0.02f);
			if (Eff.cPlayAct.mScaleY < 1f) {
				Eff.cPlayAct.mScaleY = 1f;				
				Eff.mInt1 = 2;
			}				
			
			break;
			
		case 2:			
			Eff.mInt2 += 1;
			if (Eff.mInt2 > 48) {
				Eff.mInt1 = 3;
			}
			break;	
			
		case 3:			
			Eff.cPlayAct.mAlpha -= CCPUB.getDeltaTime_H(0.03f);
			if (Eff.cPlayAct.mAlpha < 0f) {
				Eff.cPlayAct.mAlpha = 0f;				
				Eff.Isclean = true;
			}			
			break;			
		}
		
		Eff.cPlayAct.mScaleX = Eff.cPlayAct.mScaleY;		
		
	}
	
	/**
	 * Slides right by a scaled 20 per frame. In phase 0 x is clamped at 240 until the animation
	 * ends; in phase 1 it slides on and ends past 580.
	 */
	private void PromptBExe(CCEff Eff)
	{
		Eff.cPlayAct.mXVal += CCPUB.getDeltaTime_H(20);
		
		switch (Eff.cPlayAct.mCtrl) {
		
		case 0:
			
			if (Eff.cPlayAct.mXVal > 240) {
				Eff.cPlayAct.mXVal = 240;
			}
			
			if (Eff.cPlayAct.mIsFrameEnd) {
				Eff.cPlayAct.switchCtrl(1);	
			}
			break;
			
		case 1:
			if (Eff.cPlayAct.mXVal > 580) {
				Eff.Isclean = true;
			}
			break;
		}	
		
	}	
	
	private void ScrLockExe(CCEff Eff)
	{				
		Eff.cPlayAct.mSpriteId 	= Eff.cPlayAct.mFrameList[0][Eff.mInt1 + 1];
		Eff.cPlayAct.mRotation += Eff.mFloat1;
		
		if (Eff.cPlayAct.mYVal > 850f) {
			Eff.Isclean = true;
		}
	}	
	
	private void ScrIceAExe(CCEff Eff)
	{
		if (Eff.cPlayAct.mIsFrameEnd) {
			Eff.Isclean = true;
		}			
	}	
	
	private void ScrIceBExe(CCEff Eff)
	{
		Eff.cPlayAct.mSpriteId 	= Eff.cPlayAct.mFrameList[0][Eff.mInt1 + 1];
		Eff.cPlayAct.mRotation += Eff.mFloat1;
		
		if (Eff.cPlayAct.mYVal > 850f) {
			Eff.Isclean = true;
		}
	}
	
	private void ScrStoneAExe(CCEff Eff)
	{
		if (Eff.cPlayAct.mIsFrameEnd) {
			Eff.Isclean = true;
		}				
	}
	
	private void ScrStoneBExe(CCEff Eff)
	{
		Eff.cPlayAct.mSpriteId 	= Eff.cPlayAct.mFrameList[0][Eff.mInt1 + 1];
		Eff.cPlayAct.mRotation += Eff.mFloat1;
		
		if (Eff.cPlayAct.mYVal > 850f) {
			Eff.Isclean = true;
		}
		
	}
	
	private void ScrStoneExe(CCEff Eff)
	{
		if (Eff.cPlayAct.mIsFrameEnd) {
			Eff.Isclean = true;
		}		
	}
	
	/**
	 * When g_CurState is 9 no effect is run or shown this frame, so every effect is held where it
	 * is.
	 */
	private void ExecEff()
	{
		if (CCGame.g_CurState == 9) {
			return;
		}
		
		for(i = 0; i< EFFMAX;i++){
			if (cEff[i] == null) {
				continue;
			}				
					
			// Runs the animation before the handler, so handlers read mIsFrameEnd and frame state
			// from this call.
			cEff[i].cPlayAct.Run();
			
			switch(cEff[i].mType){
				
				case T_CLOUD:
					CloudExe(cEff[i]);
					break;
					
				case T_SCRCLR:
					ScrClrExe(cEff[i]);
					break;					
					
				case T_MAKEPROP:
					MakePropExe(cEff[i]);					
					break;					
					
				case T_CLRHV_A:
					CLRHV_AExe(cEff[i]);
					break;
					
				case T_CLRHV_B:
					CLRHV_BExe(cEff[i]);
					break;
					
				case T_BOMB_O:
					Bomb_OExe(cEff[i]);
					break;					
					
				case T_BOMB:
					BombExe(cEff[i]);
					break;
					
				case T_SCORE:
					ScoreExe(cEff[i]);
					break;
					
				case T_MAGIC_A:
					Magic_AExe(cEff[i]);
					break;
					
				case T_MAGIC_B:
					Magic_BExe(cEff[i]);
					break;
					
				case T_RATESTAR:
					RateStarExe(cEff[i]);
					break;					
					
				case T_GETSTAR:
					GetStarExe(cEff[i]);
					break;
					
				case T_COLLECTRES:
					CollectResExe(cEff[i]);
					break;
					
				case T_CLONERES:
					CloneResExe(cEff[i]);
					break;					
					
				case T_MUCUS:
					MucusExe(cEff[i]);
					break;					
					
				case T_EXCELLENT:
				case T_AMAZING:
				case T_AWESOME:
				case T_GREAT:
				case T_GOOD:
				case T_NOMOREMOVE:
				case T_MOVESBONUS:
				case T_TIMEBONUS:
				case T_LASTCLEAR:
					PromptAExe(cEff[i]);
					break;					
					
					
				case T_COMPLETE:
				case T_FAIL:
					PromptBExe(cEff[i]);
					break;
					
				case T_MAKEICE:
					MakeIceExe(cEff[i]);
					break;
					
				case T_PRIZETIME:
					PrizeTimeExe(cEff[i]);
					break;
					
				case T_THROW:
					ThrowExe(cEff[i]);
					break;					
					
				case T_CLEAR:
					ClearExe(cEff[i]);
					break;					
					
				case T_GHOSTEFF_A:
					GhostEffAExe(cEff[i]);
					break;
					
				case T_GHOSTEFF_B:
					GhostEffBExe(cEff[i]);
					break;
					
				case T_SCRLOCK:
					ScrLockExe(cEff[i]);
					break;
					
				case T_SCRICEA:
					ScrIceAExe(cEff[i]);
					break;					
					
				case T_SCRICEB:
					ScrIceBExe(cEff[i]);
					break;
					
				case T_SCRSTONE:
					ScrStoneExe(cEff[i]);
					break;					
				case T_SCRSTONEA:
					ScrStoneAExe(cEff[i]);
					break;					
					
				case T_SCRSTONEB:
					ScrStoneBExe(cEff[i]);
					break;
					
				// Any type without a handler, including the default mType of -1, is removed on its
				// first frame.
				default:
					cEff[i].Isclean = true;
				    break;
			}
			
			// An effect that finishes this frame is freed without being drawn again.
			if (cEff[i].Isclean) {
				cEff[i] = null;			
			}
			else {
				cEff[i].cPlayAct.show();
			}			
		}			
		
	}

	// Types that may only use the first 70 slots
	private boolean chkType2(int type)
	{
		boolean ret = false;
		
		// All other types return false and may use the full EFFMAX slots. That keeps slots 70 to
		// 99 for them when the listed types fill up.
		switch (type) {
		case T_CLRHV_A:		
		case T_SCORE:
			ret = true;
			break;
			
		case T_SCRCLR:
		case T_MAKEPROP:
		case T_MAGIC_B:
		case T_THROW:
		case T_CLEAR:
		case T_SCRLOCK:
		case T_SCRICEA:
		case T_SCRICEB:
		case T_SCRSTONE:
		case T_SCRSTONEA:
		case T_SCRSTONEB:
			ret = true;
			break;
		}
		
		return ret;
	}
	
	/**
	 * Scans for the lowest free slot below the limit, sets the type, position and depth 4, and
	 * returns the index; the caller sets mInt, mFloat and animation fields through it. Returns -1
	 * when there is no room. With slots 0 to 69 full, T_SCORE gets -1 while T_BOMB takes slot 70.
	 */
	public int CreatEff(int type, int dx, int dy) 
	{
		int max = EFFMAX;
		
		if( chkType2(type) )
			max = 70;
			
		for(i = 0; i < max ;i++) {
			if(cEff[i] == null)
			{
				cEff[i] = new CCEff();
				cEff[i].mType = type;
				cEff[i].cPlayAct.mXVal = dx;
				cEff[i].cPlayAct.mYVal = dy;			
				cEff[i].cPlayAct.mDepth = 4;			
	
				return i;
			}
		}
		
		return -1;		
	}
	
	/**
	 * Drops every effect at once without running another step or firing any of the handlers'
	 * game-state changes.
	 */
	public void Init()
	{
		for(i = 0; i< EFFMAX;i++){
			cEff[i] = null;
		}		
	}
	
	/**
	 * Order matters: queued messages are handled before the effects are stepped and drawn.
	 */
	public void Run()
	{	
		cMsg.MsgLoop();		
		ExecEff();		
	}
	
	/**
	 * One effect's record. The meaning of mInt1 to mInt3 and mFloat1 to mFloat3 depends on mType;
	 * for T_MAGIC_A they are the target row, column, prop and direction components. Setting
	 * Isclean makes ExecEff free the slot.
	 */
	public class CCEff 
	{
		public int				mType;
		public int				mInt1;
		public int				mInt2;
		public int				mInt3;
		public float			mFloat1;
		public float			mFloat2;
		public float			mFloat3;
		public boolean			Isclean;
		public CCJewels			cJewels;
		
		public CCPlayAct		cPlayAct;		
		
		public CCEff()
		{
			// The -1 type matches no case, so an effect left unset is removed by ExecEff's default
			// branch.
			mType		 	= -1;
			mInt1			= 0;
			mInt2			= 0;
			mInt3			= 0;
			mFloat1 		= 0;
			mFloat2			= 0;
			mFloat3			= 0;
			Isclean   		= false;
			cJewels			= null;
			
			cPlayAct 		= new CCPlayAct();
		}		
		
	}	
}
