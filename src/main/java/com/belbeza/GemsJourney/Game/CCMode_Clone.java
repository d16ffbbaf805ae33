/*
 * Runs the puzzle mode in which a small shape of same-type gems must be formed on the board. init
 * reads the shape, the gem type and the target count from the level table, then finds the shape's
 * bounding box. chkArray_S slides that box over every board cell, and on a match it marks the
 * cells and starts a per-cell countdown in Array_B, which ExecArray_B runs down and draws each
 * frame. AddStar turns collected gems into completed shapes for the info bar. R and C are shared
 * static loop counters, overwritten by every method that loops with them.
 */
package com.belbeza.GemsJourney.Game;

import com.belbeza.GemsJourney.CCGameRenderer;
import com.belbeza.GemsJourney.Data.CCNumActTBL;
import com.belbeza.GemsJourney.Function.CCMedia;
import com.belbeza.GemsJourney.Function.CCPUB;
import com.rabbit.gbd.Gbd;

import java.lang.reflect.Array;

public class CCMode_Clone implements	CCMode_OBJ
{
	
	public final static int 	TRUE		= 1;
	public final static int 	FALSE		= 0;
	/**
	 * Array_S holds the ARRAY_R by ARRAY_C shape, with TRUE for each cell that must hold the clone
	 * type; Array_B is the per-board-cell countdown for matched cells.
	 */
	public final static int 	ARRAY_C		= 4;
	public final static int 	ARRAY_R		= 3;
	public final static int 	SPD			= 6;
	public final static float	ALPHAAREA	= 2.0f;
	public final static float	ALPHAAREA21	= 1.0f;
	public final static int 	ARRAY_S		= 15;
	public static int[][] Array_S;
	public static int[][] Array_B;
	
	//------------
	//判斷
	//------------
	public static int m_MaxStar;
	public static int m_MaxJewels;
	public static int m_ActA;
	public static int m_ActB;
	public static int m_Type;	
	public static int m_BrightDly;
	public static int m_CurNum;
	public static int m_TarNum;
	public static int m_Beg_C,m_Beg_R,m_End_C,m_End_R;

	public CCMaze cMaze;
	public float m_Alpha,m_Count;	
	public boolean m_Result;
	public static int R,C;
	
	/**
	 * The static arrays are replaced on each construction, so the latest instance's arrays are the
	 * ones the static methods see.
	 */
	public CCMode_Clone(CCMaze Maze)
	{
		cMaze	=	Maze;
		int[] ArraySize = new int[2];		
		ArraySize[0]	=	ARRAY_R;
		ArraySize[1]	=	ARRAY_C;	
		Array_S = (int[][]) Array.newInstance(int.class, ArraySize); 
		
		ArraySize	=	new int[2];
		ArraySize[0]	=	CCMaze.MAP_R;
		ArraySize[1]	=	CCMaze.MAP_C;		
		Array_B = (int[][]) Array.newInstance(int.class, ArraySize); 
		

	}
	
	//--------------
	//動作
	//--------------	
	static public void AddStar()
	{

		m_MaxStar++;
		// Integer division counts whole shapes, e.g. a 4-cell shape after 9 stars gives 9/4 = 2,
		// capped at m_TarNum.
		m_CurNum	=	m_MaxStar/m_MaxJewels;

		if(m_CurNum>m_TarNum)
			m_CurNum=m_TarNum;
	}
	private void ExecArray_B()
	{
		ExecAlpha();
		for(R=CCMaze.m_Beg_R;R<CCMaze.m_Map_R;R++)
			for(C=CCMaze.m_Beg_C;C<CCMaze.m_Map_C;C++)
				if(Array_B[R][C]!=0)
				{
					// Each cell still counting down stops shaking, counts down by frame-scaled
					// time, and sends message 13 at its centre once it reaches zero; it is drawn
					// pulsing with the bright sprite at m_Alpha on every frame, including that
					// last one.
					CCMaze.cJewels[R][C].EndShake();
					Array_B[R][C]-=CCPUB.getDeltaTime_H(1);
					if(Array_B[R][C]<=0)
					{
						Array_B[R][C]=0;
						CCGameRenderer.cMSG.SendMessage(13,360,
						20,0,CCMaze.getCell_CX(C),CCMaze.getCell_CY(R));
					}
					Gbd.canvas.writeSprite(m_ActB,
						CCMaze.getCell_CX(C),CCMaze.getCell_CY(R),SPD	,
						1.0f,1.0f,1.0f,m_Alpha,
				        1.0f,1.0f,0.0f	,false,false);
				}
	}
	//--------------
	//顯示
	//--------------
	public void ExecAlpha()
	{
		m_Count+=CCPUB.getDeltaTime_H(0.06f);				
		// Gives a triangle wave from 1 down to 0 and back over each 2.0 of m_Count, e.g. m_Count
		// 0.5 gives 0.5, 1.0 gives 0, and 1.5 gives 0.5.
		m_Alpha=Math.abs(m_Count%ALPHAAREA-ALPHAAREA21);		
	}	
	static public void ShowArray(int X,int Y,int W,float Scale,int SPD)
	{
		int i,j;
		int xx,yy;
		int ActID;
		
		// While setBright's delay (4) is still counting down, the preview uses the bright sprite,
		// and after that the normal one.
		if(m_BrightDly==0)
			ActID=m_ActA;
		else
		{
			ActID=m_ActB;
			m_BrightDly-=CCPUB.getDeltaTime_H(1);
			if(m_BrightDly<0)
				m_BrightDly=0;
			
		}
		// Shifts the preview by half a cell when the column span difference is even, or when the
		// row difference is odd, e.g. columns 0..2 give 2 & 1 = 0, so xx = W/2.
		xx=((m_End_C-m_Beg_C)&0x1)==0?W/2:0;
		yy=((m_Beg_R-m_End_R)&0x1)==1?W/2:0;
		for(j=0;j<ARRAY_R;j++)
			for(i=0;i<ARRAY_C;i++)
			{
				if(Array_S[j][i]==CCMode_Clone.TRUE)
					Gbd.canvas.writeSprite(ActID,
							X+xx+i*W,
							Y+yy+j*W,SPD	,
					        1.0f,1.0f,1.0f,1.0f,
					        Scale,Scale,0.0f	,false,false);
			}
		
	}
	static public void setBright()
	{
		m_BrightDly=4;
	}
	public void InfoBar(int xx,int yy,int SPD)
	{
		final int PAddX		=	-30;
		final int PAddY		=	-14;
		final int PAddX2	=	25;
		final int DLen		=	14;
		// Draws the shape at quarter scale with cells 14 pixels apart, then the current and target
		// counts with an InfoATBL[10] separator between them.
		ShowArray(xx+PAddX,yy+PAddY,DLen,0.25f ,SPD);

		CCPUB.ShowNum( m_CurNum,xx+PAddX2	,yy,13 ,1 ,5 ,CCNumActTBL.InfoATBL,SPD);
		Gbd.canvas.writeSprite(CCNumActTBL.InfoATBL[10],xx+40,yy,SPD);			
		CCPUB.ShowNum( m_TarNum,xx+55,yy,13 ,1 ,5 ,CCNumActTBL.InfoATBL,SPD);
	}
	
	
	private	void chkArray_S_Sub(int R1,int C1)
	{
		int RR,CC;
		// First pass: any shape cell that lands off the board, on a cell still counting down, on
		// ice, on no gem, on another type, or on a gem whose m_Ctrl is neither 5 nor 3 rejects
		// this anchor with no change made.
		for(R=m_Beg_R;R<=m_End_R;R++)
			for(C=m_Beg_C;C<=m_End_C;C++)
			{
				if(Array_S[R][C]==CCMode_Clone.FALSE)
					continue;
				// Maps the shape's bounding-box cell to the board by treating (R1,C1) as the box's
				// top-left corner.
				RR=R+R1-m_Beg_R;
				CC=C+C1-m_Beg_C;
				
				if(RR>=CCMaze.m_Map_R)
					return;			
				if(CC>=CCMaze.m_Map_C)
					return;
				if(Array_B[RR][CC]!=0)
					return ;
				if(CCExec_Scr.IsScrIce(RR, CC))
					return;

				if(CCMaze.cJewels[RR][CC]==null)
					return;
				
				if(CCMaze.cJewels[RR][CC].m_Type!=m_Type)
					return;
				
				
				//判斷是否為一般寶石
				if((CCMaze.cJewels[RR][CC].m_Ctrl!=5)&&
				   (CCMaze.cJewels[RR][CC].m_Ctrl!=3))
					return ;
			}
		m_Result=true;
		CCMedia.PlaySound(13);
		// Second pass, reached only when every shape cell passed: each covered gem gets flag 8 and
		// prop 0, and a 96-unit countdown that keeps HoldClear1 false for that cell.
		for(R=m_Beg_R	;R<=m_End_R;R++)
		for(C=m_Beg_C	;C<=m_End_C;C++)
			if(Array_S[R][C]!=CCMode_Clone.FALSE)
			{
				RR=R+R1-m_Beg_R;
				CC=C+C1-m_Beg_C;
				CCMaze.cJewels[RR][CC].m_Flag	=8;
				CCMaze.cJewels[RR][CC].m_Prop	=0;
				Array_B[RR][CC]=96;
			}
	}
	public boolean Controlchk(int Type1,int Type2)
	{
		if(CCMaze.m_PlayMode!=4)
			return false;
		// Only swaps involving the clone type trigger detection; if the scroll map reports no
		// move, chkArray_S returns before resetting m_Result, so the previous result is returned.
		if((Type1!=m_Type)&&(Type2!=m_Type))
			return false;
		chkArray_S();
		return m_Result;
	}
	public void chkArray_S()
	{		
		if(CCMaze.m_PlayMode!=4)
			return;
		if(!cMaze.cScrMap.IsMoved(1))
			return;
		m_Result=false;
		// Every board cell is tried as an anchor, so one move can match several placements.
		for(int i=CCMaze.m_Beg_R;i<CCMaze.m_Map_R;i++)
			for(int j=CCMaze.m_Beg_C;j<CCMaze.m_Map_C;j++)
				chkArray_S_Sub(i,j);
	}
	public static boolean chkCloneProp(int R,int C	)
	{
		if(CCMaze.m_PlayMode==4)
		{
			
			
			if(CCMaze.cJewels[R][C].m_Type==m_Type)
				return true;
		}		
		return false;
	}
	public boolean HoldClear1(int R,int C)
	{
		// Outside mode 4 clearing is never held; in mode 4 a cell is held while its Array_B
		// countdown is above zero.
		if(CCMaze.m_PlayMode!=4)
			return true;
		
		return (Array_B[R][C]==0);
	}
	public void Run()
	{
		ExecArray_B();
	}
	public boolean	chkFinish	(){	return (m_CurNum>=m_TarNum)	;}
	public boolean	chkResult	()
	{
		return false;
	}		
	public void TaskWindow(int xx,int yy,int SPD)	{};
	public void FailWindow(int xx,int yy,int SPD)	{};
	//-------------
	//Cell Auto Detect
	//-------------
	private int getBegR()
	{
		
		// The four scans give the bounding box of the TRUE cells. With no TRUE cell, the loops run
		// out and return 3, -1, 4 and -1 respectively.
		for(R=0;R<ARRAY_R;R++)
			for(C=0;C<ARRAY_C;C++)
				if(Array_S[R][C]==TRUE)
					return R;
		return R;
	}
	private int getEndR()
	{
		
		for(R=ARRAY_R-1;R>=0;R--)
			for(C=0;C<ARRAY_C;C++)
				if(Array_S[R][C]==TRUE)
					return R;
		return R;
	}
	private int getBegC()
	{
		
		for(C=0;C<ARRAY_C;C++)
			for(R=0;R<ARRAY_R;R++)
				if(Array_S[R][C]==TRUE)
					return C;
		return C;
	}
	private int getEndC()
	{
		
		for(C=ARRAY_C-1;C>=0;C--)
			for(R=0;R<ARRAY_R;R++)
				if(Array_S[R][C]==TRUE)
					return C;
		return C;
	}
	//-------------
	//初始化
	//-------------	
	public void setCloneType(int type)
	{
		m_Type	=	type;
		m_ActA	=	CCJewels.ACTTBL[0][type];
		m_ActB	=	CCJewels.ACTTBL[4][type];		
	}
	public void init()
	{
		// The level row stores the target count at index 20 and the 3x4 shape row by row at
		// 21..32, e.g. the shape cell at row 1, column 2 is at index 21+1*4+2 = 27.
		int[] levelTBL	=	CCExec_Scr.LevelDataTBL[CCExec_Scr.Sum_R];
		m_CurNum		=	0;
		m_BrightDly		=	0;		
		m_MaxJewels		=	0;
		m_MaxStar		=	0;
		m_Type			=	cMaze.JewelsTypeTBL[0];
		m_TarNum		=	levelTBL[20	];	
		m_ActA			=	CCJewels.ACTTBL[0][m_Type];
		m_ActB			=	CCJewels.ACTTBL[4][m_Type];
		for(R=0;R<ARRAY_R;R++)
			for(C=0;C<ARRAY_C;C++)
			{
				Array_S[R][C]=levelTBL[21+
									   R*ARRAY_C+C	];
				if(Array_S[R][C]==TRUE)
					m_MaxJewels++;
			}
		
		for(R=CCMaze.m_Beg_R;R<CCMaze.m_Map_R;R++)
			for(C=CCMaze.m_Beg_C;C<CCMaze.m_Map_C;C++)
				Array_B[R][C]=0;
		
		// The bounding box must be computed after Array_S is filled, since the four scans read it.
		m_Beg_R	=	getBegR();
		m_End_R	=	getEndR();
		m_Beg_C	=	getBegC();
		m_End_C	=	getEndC();
	}	
}
