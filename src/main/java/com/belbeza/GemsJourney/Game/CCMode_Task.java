/*
 * Tracks up to three collection goals, each a jewel type and property with a target count, read
 * from the current level's data row. init builds the goals from that row. chkTaskExec adds the
 * jewel at a given cell to any goal it matches, and chkFinish tests every condition listed in
 * CCMaze.m_TaskInfo. TaskNum and cTask are static, so InfoBar and chkFinish see whatever the
 * latest init produced.
 */
package com.belbeza.GemsJourney.Game;

import com.belbeza.GemsJourney.Data.CCNumActTBL;
import com.belbeza.GemsJourney.Function.CCPUB;
import com.rabbit.gbd.Gbd;

public class CCMode_Task implements CCMode_OBJ
{
/************************************************************************/
	public CCMaze 	cMaze;
/************************************************************************/
	public static int   TaskNum;
	public final int    TASKMAX = 3;
	public static final int	BEG	=	19;
	public class CCTask{
		public int Type 	= -1;
		public int Prop 	= -1;
		public int TarNum 	=  0;
		public int CurNum	=  0;
		
	}
	public static CCTask[] 	cTask=null;
	/**
	 * X offsets for the info bar, with the row picked by TaskNum-1; two goals sit at -30 and +30.
	 */
	public final int  		TaskInfoBar_XTBL[][] = {
												{ 0},
												{-30,30},
												{-52,0,52}
										        };
/************************************************************************/
	/***************	构       造	*****************/
	public CCMode_Task(CCMaze obj){
		cMaze	=	obj;
		cTask = new CCTask[TASKMAX];
	}
	/***************	达 成 任 务 条 件 *****************/
	public boolean chkResult(){

		return false;		

	}
	/***************	达 成 任 务 条 件 *****************/
	public boolean chkFinish(){
		
		for(int i = 0; i < CCMaze.m_TaskInfoNum; i++){

			// Code 1 needs nothing, code 2 needs every screen cell opened, and code 3 needs every
			// goal met. Any unmet condition returns false at once, and an empty list gives true.
			switch(CCMaze.m_TaskInfo[i]){
				case 1:
					break;
				case 2:
					if(!CCMaze.m_IsAllOpened){
						return false;
					}
					break;
				case 3:
					for(int j = 0; j < TaskNum; j++){
						if(cTask[j]==null)continue;
						if(cTask[j].CurNum < cTask[j].TarNum)
							return false;
					}
					
					break;
			}			
		}
		return true;		

	}
	/***************	 信 息 栏 *****************/
	public void InfoBar(int x, int y, int iLayer){
		// Skips drawing when init found no goals, because TaskNum is then -1.
		if(TaskNum <=	0)return;
		
		int IBar_XTBL[] = TaskInfoBar_XTBL[TaskNum-1];
		for(int i = 0; i < TaskNum; i++){

			if(cTask[i] == null)continue;
			
			// Each goal shows its jewel at 0.8 scale, the current count, separator sprite 10, then
			// the target count.
			Gbd.canvas.writeSprite(CCJewels.ACTTBL[cTask[i].Prop][cTask[i].Type],x + IBar_XTBL[i],
									y ,iLayer, 1.0f, 1.0f, 1.0f, 1.0f, 0.8f, 0.8f,
                                    0f, false, false);			
			
			CCPUB.ShowNumFun(cTask[i].CurNum,x + IBar_XTBL[i]-6,y+12,13,1,5,
					CCNumActTBL.TaskNumCTBL,iLayer, 1.0f, 0.8f, 1.0f);
			CCPUB.ShowNumFun(cTask[i].TarNum,x + IBar_XTBL[i]+12,y+12,13,1,5,
					CCNumActTBL.TaskNumCTBL,iLayer, 1.0f, 0.8f, 1.0f);
			Gbd.canvas.writeSprite(CCNumActTBL.TaskNumCTBL[10],x + IBar_XTBL[i]+3,y+12,iLayer);
		}

	}
	public void chkTaskExec(int r, int c)
	{
		//----------非情境模式直接返回----------
		if (CCMaze.m_PlayMode != 5) {
			return;
		}
		//----------宝石为空,表示该位置已消除----------
		if (CCMaze.cJewels[r][c] == null) {
			return;
		}
		//----------检测宝石是否达到消除任务要求----------
		for (int t = 0; t < TASKMAX; t++)
		{
			//----------不存在该任务需求----------
			if (cTask[t] == null) 
			{
				continue;
			}
			//----------该类宝石任务需求已完成----------
			if (CCMaze.cJewels[r][c].m_Type == cTask[t].Type && CCMaze.cJewels[r][c].m_Prop == cTask[t].Prop) 
			{
				// Capped at the target so the count never passes it. The loop does not stop at a
				// match, so a jewel matching two goals counts toward both.
				if (cTask[t].CurNum >= cTask[t].TarNum)
					continue;
				else
					cTask[t].CurNum++;
			}
		}
	}
	/***************	   闯关失败		*****************/
	public void FailWindow(int x,int y,int iLayer){

	}
	/***************	   任务窗口		*****************/
	public void TaskWindow(int x,int y,int iLayer){
		

	}
	/***************	   初    始		*****************/
	public void init(){
		// Clears old goals first so a level with fewer goals keeps no stale entries.
		cTask[0] = cTask[1] = cTask[2] = null;
		int[] nLevelData = CCExec_Scr.LevelDataTBL[CCExec_Scr.Sum_R];
		TaskNum = -1;
		// 数据长度决定任务数量：28 = 3个, 25 = 2个, 22 = 1个
		switch(nLevelData.length){
			case	28:
				if(TaskNum == -1)
					TaskNum	= 3;
				cTask[2] = new CCTask();
				cTask[2].Type	=	nLevelData[25];
				cTask[2].Prop	=	nLevelData[26];
				cTask[2].TarNum	=	nLevelData[27];
			
			case	25:
				if(TaskNum == -1)
					TaskNum	= 2;
				cTask[1] = new CCTask();
				cTask[1].Type	=	nLevelData[22];
				cTask[1].Prop	=	nLevelData[23];
				cTask[1].TarNum	=	nLevelData[24];
			
			case	22:
				if(TaskNum == -1)
					TaskNum	= 1;
				cTask[0] = new CCTask();
				cTask[0].Type	=	nLevelData[19];
				cTask[0].Prop	=	nLevelData[20];
				cTask[0].TarNum	=	nLevelData[21];
			
		}

	}
	/***************	   循    环		*****************/
	public void Run(){
		return;
		

	}
	
}
