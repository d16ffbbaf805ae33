/*
 * Timed mode: it is won when the score reaches the target and finished when CCCondition_Time
 * reports zero time left. Both windows draw fixed sprite columns around (x, y). The task window
 * also prints the target score and the remaining seconds. init, Run and InfoBar do nothing.
 */
package com.belbeza.GemsJourney.Game;

import com.belbeza.GemsJourney.Data.CCNumActTBL;
import com.belbeza.GemsJourney.Function.CCPUB;
import com.rabbit.gbd.Gbd;

public class CCMode_Time implements CCMode_OBJ
{
/************************************************************************/
	public CCMaze 	cMaze;
/************************************************************************/
	/***************	构       造	*****************/
	public CCMode_Time(CCMaze obj){
		cMaze	=	obj;		

	}
	/***************	达 成 任 务 条 件 *****************/
	public boolean chkResult(){
		// Reaching the target exactly is enough, since the comparison uses >=.
		if(CCMaze.m_GameScore >= CCMaze.m_TarScore)
			return true;
		return false;		

	}
		
	/***************	 信 息 栏 *****************/
	public void InfoBar(int x, int y, int iLayer){

	}
	/***************	 是否完成	*****************/
	public boolean chkFinish(){
		if(CCCondition_Time.getTime() == 0){
			return true;
		}
		return false;
	}	
	/***************	   闯关失败		*****************/
	public void FailWindow(int x,int y,int iLayer){
		// Two columns of three sprites spaced 40 pixels apart, then three copies of sprite 396
		// spaced 100 pixels apart along the bottom.
		Gbd.canvas.writeSprite(397, x - 130, y - 90 + 0,iLayer);
		Gbd.canvas.writeSprite(398, x - 130, y - 90 + 40,iLayer);
		Gbd.canvas.writeSprite(399, x - 130, y - 90 + 80,iLayer);

		Gbd.canvas.writeSprite(426, x + 20, y - 90 + 0,iLayer);
		Gbd.canvas.writeSprite(427, x + 20, y - 90 + 40,iLayer);
		Gbd.canvas.writeSprite(428, x + 20, y - 90 + 80,iLayer);	
		
		Gbd.canvas.writeSprite(396, x - 0 - 100, y - 90 + 145,iLayer);
		Gbd.canvas.writeSprite(396, x - 0 + 0, y - 90 + 145,iLayer);
		Gbd.canvas.writeSprite(396, x - 0 +100, y - 90 + 145,iLayer);			
		
	}
	/***************	   任务窗口		*****************/
	public void TaskWindow(int x,int y,int iLayer){
		int nSec;
				

		Gbd.canvas.writeSprite(397, x - 135, y - 90 + 0,iLayer);
		Gbd.canvas.writeSprite(398, x - 135, y - 90 + 50,iLayer);

		Gbd.canvas.writeSprite(426, x + 20, y - 90 + 0,iLayer);
		Gbd.canvas.writeSprite(427, x + 20, y - 90 + 50,iLayer);
		
		Gbd.canvas.writeSprite(429, x, y + 145,iLayer);
		
		// The cast applies to getTime() before the division, so 45999 gives 45 seconds.
		nSec = (int) CCCondition_Time.getTime() / 1000; 


		// Target score goes at the top row, 30 pixels left of x, and the seconds go beside sprite
		// 429 at the bottom.
		CCPUB.ShowNum(CCMaze.m_TarScore,x - 30,y - 90 + 0,13,2,5,CCNumActTBL.TaskNumCTBL,iLayer);
		
		CCPUB.ShowNum(nSec,x + 45,y + 145,15,2,5,CCNumActTBL.TaskNumATBL,iLayer);


	}
	/***************	   初    始		*****************/
	public void init(){


	}
	/***************	   循    环		*****************/
	public void Run(){


	}
	
}
