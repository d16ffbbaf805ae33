/*
 * Counts unopened screen cells inside the visible window. init fixes the total when the level
 * starts, and Run recounts the remaining cells every frame. Both counts are static, so the info
 * bar, which shows cells opened so far over the total, reads whatever the latest Run left there.
 * The mode is finished and won once CCMaze reports every cell opened.
 */
package com.belbeza.GemsJourney.Game;

import com.belbeza.GemsJourney.Data.CCNumActTBL;
import com.belbeza.GemsJourney.Function.CCPUB;
import com.rabbit.gbd.Gbd;

public class CCMode_Scr implements CCMode_OBJ
{
/************************************************************************/
	public CCMaze 		cMaze;
	public static int 	m_CurNum;	//	屏幕需查找数
	public static int 	m_SumNum;	//  屏幕需查找总数
/************************************************************************/
	/***************	构       造	*****************/
	public CCMode_Scr(CCMaze obj){
		cMaze	=	obj;		

	}
	/***************	达 成 任 务 条 件 *****************/
	public boolean chkResult(){
		if(CCMaze.m_IsAllOpened){

			return true;
		}
		if(CCCondition_Move.getMove() == 0){
			
		}
		return false;		

	}
	/***************	达 成 任 务 条 件 *****************/
	public boolean chkFinish(){
		if(CCMaze.m_IsAllOpened)
			return true;
		
		return false;		

	}
	/***************	 信 息 栏 *****************/
	public void InfoBar(int x, int y, int iLayer){
		Gbd.canvas.writeSprite(160, x - 35,y,iLayer);
		// Opened equals total minus remaining. With 30 at the start and 12 left, it draws 18, then
		// the separator sprite, then 30.
		CCPUB.ShowNum(m_SumNum-m_CurNum,x+5,y,13,1,5,CCNumActTBL.InfoATBL,iLayer);
		Gbd.canvas.writeSprite(CCNumActTBL.InfoATBL[10], x + 25,y,iLayer);
		CCPUB.ShowNum(m_SumNum,x+45,y,13,1,5,CCNumActTBL.InfoATBL,iLayer);
	}
	
	/***************	   闯关失败		*****************/
	public void FailWindow(int x,int y,int iLayer){

	}
	/***************	   任务窗口		*****************/
	public void TaskWindow(int x,int y,int iLayer){


	}
	/***************	   初    始		*****************/
	public void init(){

		m_SumNum 	= 0;
		
		for(int r = CCMaze.m_Beg_R; r <CCMaze.m_Map_R ;r++){	
			for(int c = CCMaze.m_Beg_C; c < CCMaze.m_Map_C ;c++){
				if(!cMaze.cScrMap.IsOpened(r,c))
					m_SumNum++;
			}

		}
		// Starts equal to the total, so the bar reads 0 opened until the first Run.
		m_CurNum = m_SumNum;
		
	}
	/***************	   循    环		*****************/
	public void Run(){
		// Reset before the recount so the field holds the current remaining count rather than a
		// running sum.
		m_CurNum = 0;
		for(int r = CCMaze.m_Beg_R; r <CCMaze.m_Map_R ;r++){	
			for(int c = CCMaze.m_Beg_C; c < CCMaze.m_Map_C ;c++){
				if(!cMaze.cScrMap.IsOpened(r,c))
					m_CurNum ++;
			}
		
		}
		
	}
	
}
