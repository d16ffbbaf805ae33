/*
 * Runs a mode that, once no screen stones remain in the visible window, scrolls the board down by
 * up to four rows and clears each row that scrolls off the top. Run does nothing until some score
 * exists. After that it either checks whether to start a pull or advances the pull in progress. It
 * then updates touch locking, the extend flag and a debug readout. State is shared through CCMaze
 * statics (start row, offset, touch, extend), so while a pull runs, touch input stays off and the
 * extend flag is set to 1.
 */
package com.belbeza.GemsJourney.Game;

import com.belbeza.GemsJourney.Data.CCNumActTBL;
import com.belbeza.GemsJourney.Function.CCPUB;
import com.rabbit.gbd.Gbd;

public class CCMode_Mine
{
/************************************************************************/
	public CCMaze 	cMaze;
/************************************************************************/
	public final int 		PULLROWNUM = 4;
	/**
	 * Row index the pull stops at. chkIsPull sets it and PullExec reaches it one row per completed
	 * scroll.
	 */
	public int				m_PullTarR;
	public boolean			m_IsPullScr;
	public boolean			m_IsCleared;
	public final int		PULLSPEED = 2;
/************************************************************************/	
	public CCJewels[][] 	cJewels;
/************************************************************************/
	/***************	构       造	*****************/
	public CCMode_Mine(CCMaze obj){
		cMaze	=	obj;		
		this.cJewels	=	CCMaze.cJewels;
	}
	/***************	锁   定   控   制	*************/
	private void LockContrl(){
		if(m_IsPullScr)
			CCMaze.m_IsTouch = false;
	}
/***************************************************************************
 * 函数：PullExec()
 * 功能：拉伸地图
 **************************************************************************/
    private void PullExec(){
    	int tarY;
    	
    	
    	if(m_PullTarR > CCMaze.m_Beg_R){
    		tarY	=	(CCMaze.m_Beg_R+1)*CCMaze.MAP_H;
    		// Eases the offset toward the next row boundary. The row is dropped only when the
    		// offset lands exactly on tarY.
    		CCMaze.m_Offset_Y 	+= 	CCPUB.getOffset(CCMaze.m_Offset_Y, tarY, PULLSPEED);

    		if(CCMaze.m_Offset_Y	==	tarY){
    			
    			// Every jewel in the leaving row is cleared before the start row advances, so none
    			// of them stay above the window.
    			for(int k = CCMaze.m_Beg_C; k <CCMaze.m_Map_C;k++){
    				 cMaze.ClrJewels(CCMaze.m_Beg_R,k);
    			}
        		cMaze.setBeg_R_C(CCMaze.m_Beg_R + 1, 0);
        		
        		// Checked after advancing, so going from Beg_R 0 to a target of 4 takes four
        		// completed scrolls.
        		if(m_PullTarR	==	CCMaze.m_Beg_R)
        			m_IsPullScr	=	false;
    		}
    	
    		
    	}
    	else
    		m_IsPullScr	=	false;

    		
    }
	private void chkCleared(){
		m_IsCleared	=	true;
		det:{
			// The labeled break leaves both loops at the first stone found.
			for(int r = CCMaze.m_Beg_R; r <CCMaze.m_Map_R;r++){
				for(int c = CCMaze.m_Beg_C; c <CCMaze.m_Map_C;c++){
					if(CCExec_Scr.IsScrStone(r,c)){
						m_IsCleared	=	false;
						break det;
					}
				}
			}
		}
	}
	private void chkIsPull(){
		// Highest start row that still fills the window; for example, Sum_R 20 with MAP_R 9 gives
		// 11.
		int maxR = CCMaze.m_Sum_R-CCMaze.MAP_R;
		
		if(m_IsCleared && CCMaze.IsAllWaiting()
			&& CCMaze.m_Beg_R < maxR
				&& CCMaze.m_Falling==false){
			m_IsPullScr	=	true;
			// The target is four rows ahead, clamped to maxR: Beg_R 9 gives 13, which is cut to
			// 11.
			m_PullTarR	=	CCMaze.m_Beg_R + PULLROWNUM;
			if(m_PullTarR>maxR)
				m_PullTarR = maxR; 
		}
	}
	/***************	设 置 伸 展 控 制 *****************/
	private void SetExtend_R(){
		if(!m_IsPullScr)
			CCMaze.m_Extend_R	=	0;
		else 
			CCMaze.m_Extend_R	=	1;
	}
	/***************	显  示 拉伸 长度 *****************/
	private void ShowPullLen(){
		Gbd.canvas.writeSprite(169,0,32,5);
		Gbd.canvas.writeSprite(169,0,645,5);
		CCPUB.ShowNum(CCMaze.m_Beg_R,184,34,13,1,5,CCNumActTBL.InfoBTBL,5);
		CCPUB.ShowNum(CCMaze.m_Offset_Y,184,18,13,1,5,CCNumActTBL.InfoBTBL,5);
	}
	/*********************************************/
	/***************	  初       始  *****************/
	public void init(){
		m_IsPullScr		=	false;
		m_IsCleared		=	false;
		m_PullTarR		=	0;


	}
	/*********************************************/
	public void Run(){
		if(CCMaze.m_GameScore	==	0)return;
		if(!m_IsPullScr){
			chkCleared();
			chkIsPull();
		}
		else
			PullExec();			
		
		LockContrl();	
		
		
		SetExtend_R();
		
		ShowPullLen();

	}
}
