/*
 * Runs the fall-collection mode, where up to three special article types drop through marked
 * columns and must be carried out of the board's bottom. init reads the target types and counts,
 * the spawn-delay range and three per-column flag rows from the level table. Run first converts
 * each initial column's top gem once, then removes articles sitting on exit columns and flies them
 * toward the info bar. MakeArticle spawns new articles in entry columns on a randomised delay, and
 * chkArticle picks which target type still needs spawning.
 */
package com.belbeza.GemsJourney.Game;

import com.belbeza.GemsJourney.CCGameRenderer;
import com.belbeza.GemsJourney.Data.CCNumActTBL;
import com.belbeza.GemsJourney.Function.CCPUB;
import com.rabbit.gbd.Gbd;

public class CCMode_Fall implements	CCMode_OBJ
{


	/**
	 * One collection target: the gem type, the required count, how many were collected, and how
	 * many were spawned so far.
	 */
	public class	CCFall
	{
		public int Type		;
		public int TarNum	;
		public int CurNum	;
		public int MakeNum	;
		
		public	CCFall() 
		{
			Type	=	-1;
			TarNum	=	0;
			CurNum	=	0;
			MakeNum	=	0;
		}
		
		
	};
	
	public	final int	FALLMAX		=	3	;
	public	boolean		m_IsInit	;
		
	static public int m_ArticleNum	;
	static public int m_FallNum		;
	
	static public CCFall[] cFall;
	static public int		[]	InitBuff;
	static public int		[]	InBuff;
	static public int		[]	OutBuff;
	static public int		[]	LowestRowBuff;
	
	public	int m_MakeDly		;
	public	int m_MakeDlyBeg	;
	public	int m_MakeDlyEnd	;
					
	public CCMaze cMaze;
		
	public CCMode_Fall(CCMaze Maze)	
	{
		cMaze			=	Maze;		
		
		InitBuff		=	new int[CCMaze.MAP_C];
		InBuff			=	new int[CCMaze.MAP_C];
		OutBuff			=	new int[CCMaze.MAP_C];
		LowestRowBuff	=	new int[CCMaze.MAP_C];
		cFall	=	new CCFall[FALLMAX];
								 
		
	}	
	static public void AddArticle(int Type)
	{
		// Each slot of that type gains one collected article, capped at its target.
		for(int i=0;i<m_FallNum;i++)
		if((cFall[i]!=null)&&(cFall[i].Type==Type))
		{
			cFall[i].CurNum++;
			
			if(cFall[i].CurNum>cFall[i].TarNum)
				cFall[i].CurNum=cFall[i].TarNum;
		}
		 
	}
	static public void CollectArticle(int HintType)
	{
		switch(HintType)
		{
		// Hint types 52, 53 and 54 count as articles 9, 10 and 11; any other hint is ignored.
		case 52:AddArticle(9);break;
		case 53:AddArticle(10);break;
		case 54:AddArticle(11);break;
		default:break;
				
				
		}
		
	}
	private void chkIsArticle()
	{
		m_ArticleNum	=	0;
		for(int i=CCMaze.m_Beg_R;i<CCMaze.m_Map_R;i++)
		for(int j=CCMaze.m_Beg_C;j<CCMaze.m_Map_C;j++)
			if(CCMaze.cJewels[i][j]!=null)
				if(CCJewels.IsArticle(CCMaze.cJewels[i][j].m_Type))
				m_ArticleNum++;
		// With no article left on the board, the delay is zeroed so the next MakeArticle can spawn
		// at once; with two or more, the delay restarts at its minimum; with exactly one, it is
		// left as is.
		if(m_ArticleNum==0)
			m_MakeDly	=	0	;
		if(m_ArticleNum>=2) 
			m_MakeDly	=	m_MakeDlyBeg;
	}
	private void InitArticle()
	{
		// m_IsInit makes this run once per init; in each column flagged in InitBuff, the first
		// non-null gem from row 0 down becomes an article.
		if(m_IsInit == false)
		{	
			m_IsInit = true;
			for(int i=0;i<CCMaze.MAP_C;i++)
				if(InitBuff[i]==1)
					for(int j=0;j<CCMaze.MAP_R;j++)
					{
						if(CCMaze.cJewels[j][i] != null)
						{
							int artType	=	chkArticle(9);
							CCMaze.cJewels[j][i].setJewelsType(artType)	;
							m_MakeDly	=	m_MakeDlyBeg;							
							break;
						}
					}//尋找特殊寶石位置，並改變顏色
											
		}
	}
	public final int	InfoBar_MidX	=	368	;
	/**
	 * Info bar x positions, chosen by the number of targets: one is centred at 368, two sit at
	 * ±30, and three at -52, 0 and +52.
	 */
	public final int	InfoBar_XTBL[][]	=	{{InfoBar_MidX          				},
												 {InfoBar_MidX-30,InfoBar_MidX+30		},
												 {InfoBar_MidX-52   ,InfoBar_MidX,InfoBar_MidX+52}};
	private int getFallIndex(int R,int C)
	{		
		int fruitType = CCMaze.cJewels[R][C].m_Type;
		int idx=0;
		// Returns the slot whose type matches the gem, or m_FallNum if none does.
		for(idx=0;idx<m_FallNum;idx++)
			if ((cFall[idx]!=null)&&(cFall[idx].Type == fruitType))
				break;
		return idx;
	}
		
	public void InfoBar(int xx,int yy,int iLayer)
	{

		 
		final int PAddX2	=	-6;
		final int PAddX3	=	12;
		final int PAddY		=	12;
		final int PAddX4	=	3;		
		int idx=0;
		if(m_FallNum<=0)
			return;							
		for(idx=0;idx<m_FallNum;idx++)
			if (cFall[idx]!=null)
			{

				// Each target draws its gem icon at 0.8 scale, with the collected and target
				// counts under it and a TaskNumCTBL[10] separator between them.
				int X_Buf = InfoBar_XTBL[m_FallNum-1][idx];
				Gbd.canvas.writeSprite(CCJewels.ACTTBL[0][cFall[idx].Type],
										X_Buf,
			        					yy,
			        					iLayer	,
			        					1.0f,1.0f,1.0f,1.0f,
			        					0.80f,0.80f,0.0f,false,false);


				CCPUB.ShowNumFun( cFall[idx].CurNum,X_Buf	+PAddX2,yy+PAddY,13 ,1 ,5 ,CCNumActTBL.TaskNumCTBL,iLayer ,1.0f,0.80f,1.0f);
				CCPUB.ShowNumFun( cFall[idx].TarNum,X_Buf  	+PAddX3,yy+PAddY,13 ,1 ,5 ,CCNumActTBL.TaskNumCTBL,iLayer ,1.0f,0.80f,1.0f);
				Gbd.canvas.writeSprite(CCNumActTBL.TaskNumCTBL[10],X_Buf+PAddX4,yy+PAddY,iLayer);
			}
		
	}
	public void CheckArticle()
	{
		if(CCMaze.m_PlayMode!=3)
			return;			
		for(int i=0;i<CCMaze.MAP_C;i++)
		{	
			// Only the lowest valid row of a column flagged in OutBuff is checked; an article
			// there whose m_Ctrl is 3 and that is not locked is sent by message 12 toward its
			// info-bar x at y 30, then deleted.
			int R	=	LowestRowBuff[i];
			if(OutBuff[i]==0)
				continue;
			if(CCMaze.cJewels[R][i]==null)
				continue;
			if(!CCJewels.IsArticle(CCMaze.cJewels[R][i].m_Type))
				continue;
			if(CCMaze.cJewels[R][i].m_Ctrl!=3)
				continue;
		
			
			
		    
		    if(CCExec_Scr.IsScrLock(R, i))
		    	continue;
						
		    
			int ActBufID=CCJewels.ACTTBL[0][CCMaze.cJewels[R][i].m_Type];
			int  TarX = InfoBar_XTBL[	m_FallNum-1			][
						getFallIndex(R,i)];
			CCGameRenderer.cMSG.SendMessage	(12,
				   ActBufID,
				   TarX,					
				   30,
				   CCMaze.getCell_CX(i),
				   CCMaze.getCell_CY(R));
			cMaze.DelJewels(R, i);				
		}		
		
	}
	public void MakeArticle(int Type,int R,int C) 
	{		
		if(CCMaze.m_PlayMode!=3)
			return;
		chkIsArticle();		
		// The post-decrement makes the delay count calls, e.g. a delay of 2 blocks two calls (2→1,
		// 1→0), and the third call proceeds; chkIsArticle may reset the delay first.
		if(m_MakeDly--	>	0	)		return;			
		if(InBuff[C] == 0			)		return;			
		
		// The next delay falls between m_MakeDlyBeg and m_MakeDlyBeg plus whatever CCPUB.Random
		// returns for the range width.
		m_MakeDly	=	m_MakeDlyBeg	+	
						CCPUB.Random(m_MakeDlyEnd-m_MakeDlyBeg);
		int artType	=	chkArticle(Type);
		CCMaze.cJewels[R][C].setJewelsType(artType);
				
	}			
	public boolean chkFinish()
	{
		for(int i = 0;i<CCMaze.m_TaskInfoNum;i++)
		{
			
			// Only task code 4 can block finishing, and it does so while any target's collected
			// count is below its target count; other codes pass.
			switch(CCMaze.m_TaskInfo[i])
			{
			
				
			case	1		:
			case	2	:break;
			
			case	4		 :
				for(int j=0;j<m_FallNum;j++)
				if(cFall[j]!=null)
				if(cFall[j].CurNum < cFall[j].TarNum)
					return false;
				
				break;
				
			}
			

		}
		return true;
		
	}
	public int chkArticle(int Type)
	{
		
		int j;
		// Starts at a random slot and wraps around, e.g. with three slots and beg 2 it checks 2,
		// 0, 1. The first target not yet fully spawned supplies the type, and if none remains, the
		// passed Type is returned unchanged.
		int beg	=	CCPUB.Random(m_FallNum);
		
		for(j=0;j<m_FallNum;j++)
		{
			int idx	=	(beg+j)%m_FallNum;
			if(cFall[idx]==null)
				continue;
			
			if(cFall[idx].MakeNum>=cFall[idx].TarNum)
				continue;
			
			Type	=	cFall[idx].Type;
			cFall[idx].MakeNum++;
			
			break;
		}
		
		return Type;
		
	}
	public void Run()
	{
		InitArticle();
		CheckArticle();
	}			
	public void TaskWindow(int xx	,int yy	,int SPD	)	{};
	public void FailWindow(int xx	,int yy	,int SPD	)	{};
	public boolean chkResult()	{		return false;	}
	public void init()
	{
				
		int sum;
		int i;
		int Buf;	
		int CellNum;
		
		m_MakeDly=0;
		m_FallNum=0;
		m_IsInit=false;
		
		cFall[0]=null;
		cFall[1]=null;
		cFall[2]=null;

		
		
		int[] levelTBL=CCExec_Scr.LevelDataTBL[CCExec_Scr.Sum_R];
		// Targets are read as type/count pairs at indices 19-20, 21-22 and 23-24; a zero type
		// leaves that slot null and is not counted in m_FallNum.
		for(i=0;i<FALLMAX;i++)
		{
			sum=19;
			Buf=sum+i*2;
			if(levelTBL[Buf+0]	!=0)       
			{
				cFall[i]=new CCFall();
				cFall[i].Type=levelTBL[	Buf+0];
				cFall[i].TarNum=levelTBL[	Buf+1];
				cFall[i].CurNum=0;				
				cFall[i].MakeNum=0;
				
				m_FallNum++;
			}
			
		}//Fall Num
		
		// Indices 25 and 26 hold the spawn-delay range; from 27 come three MAP_C-wide rows:
		// initial columns, entry columns and exit columns.
		sum=25;
		m_MakeDlyBeg=levelTBL[sum++];
		m_MakeDlyEnd=levelTBL[sum++];			
		CellNum=CCMaze.MAP_C;
		
		for(i=0;i<CellNum;i++)
		{
			InitBuff[i]		= levelTBL[sum+i+CellNum*0];
			InBuff[i]		= levelTBL[sum+i+CellNum*1];
			OutBuff[i]		= levelTBL[sum+i+CellNum*2];		
			LowestRowBuff[i]= cMaze.cScrMap.getCellValid_D(i);
		}
		
	}

}
