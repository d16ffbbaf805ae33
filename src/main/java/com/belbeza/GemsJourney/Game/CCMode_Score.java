/*
 * Scoring mode: it counts as succeeded once at least one star is earned, never reports itself
 * finished, and its info bar shows the target score. init, Run and both windows are empty.
 */
package com.belbeza.GemsJourney.Game;

import com.belbeza.GemsJourney.Data.CCNumActTBL;
import com.belbeza.GemsJourney.Function.CCPUB;
import com.rabbit.gbd.Gbd;

public class CCMode_Score implements CCMode_OBJ
{
/************************************************************************/
	public CCMaze 	cMaze;
/************************************************************************/
	/***************	构       造	*****************/
	public CCMode_Score(CCMaze obj){
		cMaze	=	obj;		

	}
	/***************	达 成 任 务 条 件 *****************/
	public boolean chkResult(){
		// Success depends only on stars, not on how the score compares with the target.
		if(CCMaze.m_GameStar > 0)
			return true;
		return false;		

	}
	/***************	达 成 任 务 条 件 *****************/
	public boolean chkFinish(){
		
		return false;		

	}
	/***************	 信 息 栏 *****************/
	public void InfoBar(int x, int y, int iLayer){
		// Icon drawn 42 pixels left of x, with the target score 30 pixels right of x.
		Gbd.canvas.writeSprite(206, x - 42,y,iLayer);
		CCPUB.ShowNum(CCMaze.m_TarScore,x+30,y,13,1,5,CCNumActTBL.InfoATBL,iLayer);
	}
	
	/***************	   闯关失败		*****************/
	public void FailWindow(int x,int y,int iLayer){

	}
	/***************	   任务窗口		*****************/
	public void TaskWindow(int x,int y,int iLayer){
		

	}
	/***************	   初    始		*****************/
	public void init(){


	}
	/***************	   循    环		*****************/
	public void Run(){
		

	}
	
}
