/*
 * Runs magic jewels that, once armed, clear one random cell of a chosen jewel type at a time until
 * none is left or a prop count runs out. setMagic attaches a CCMagic to a jewel, and setMagicExec
 * arms it with a target type, an optional prop type and count, and reserves that type as a bit in
 * m_MagicExecType. Run is called every frame and hands each armed jewel (type 8, m_Ctrl 5) to
 * MagicRun, which acts once every MAGIC_MAKEDLY ticks. When nothing matches, chkAllClear may
 * re-arm the jewel with another unreserved type through getExecType; otherwise setMagicEnd
 * releases it.
 */
package com.belbeza.GemsJourney.Game;

import com.belbeza.GemsJourney.CCGameRenderer;
import com.belbeza.GemsJourney.Function.CCPUB;

//魔法宝石
public class CCExec_Magic {

	//魔法宝石随机生成的道具
	public final static int[] PropTBL = {3, 4, 1};

	/**
	 * Walks the whole grid once, starting at a random row and column and wrapping with modulo. For
	 * example, with MAP_R 8 and base_r 5, rows are visited at offsets 5,6,7,0,1,2,3,4. It returns
	 * the first type that is not an article, has cell control 3 and is not already reserved, or -1
	 * if there is none.
	 */
	public int getExecType(){		//返回可执行的执行类型
		int base_r = CCPUB.Random(CCMaze.MAP_R);
		int base_c = CCPUB.Random(CCMaze.MAP_C);
		for( int i=0; i < CCMaze.MAP_R; i++ ){
			for( int j=0; j < CCMaze.MAP_C; j++ ){
				int R = CCMaze.m_Beg_R + (i + base_r) % CCMaze.MAP_R;
				int C = CCMaze.m_Beg_C + (j + base_c) % CCMaze.MAP_C;
				int type = CCMaze.getCellType( R, C, true, false );
				if( type == -1 ) continue;
				if( CCJewels.IsArticle( type ) ) continue;
				if( CCMaze.getCellCtrl(R, C) != 3 ) continue;
				if( ( 1 << type & m_MagicExecType ) != 0 ) continue;
				return type;
			}
		}
		return -1;
	}
	public void   setExecType( int type ){		//设置执行类型
		// -1 must be skipped, because Java masks the shift count, so 1 << -1 would set bit 31.
		if( type == -1 ) return;
		m_MagicExecType |= 1 << type;
	}
	public void   clrExecType( int type ){		//清除执行类型
		if( type == -1 ) return;
		m_MagicExecType &= ~( 1 << type );
	}
	
	public void   Init(){
		// Clears the reservation of every type at once, not only the one belonging to a single
		// jewel.
		m_MagicExecType   = 0;
	}
	public void   Run(){		//每帧都循环执行
		for( int R = CCMaze.m_Beg_R; R < CCMaze.m_Map_R; R++ ){
			for( int C = CCMaze.m_Beg_C; C < CCMaze.m_Map_C; C++ ){
				if( CCMaze.cJewels[R][C] == null ) continue;
				if( CCMaze.cJewels[R][C].cMagic == null ) continue;
				if( CCMaze.cJewels[R][C].m_Type != 8 )	continue;
				if( CCMaze.cJewels[R][C].m_Ctrl != 5 )	continue;
				MagicRun( CCMaze.cJewels[R][C] );
			}
		}
	}
	public void  MagicRun( CCJewels cMag ){		//执行魔法宝石
		// These three maze delays are forced back to 50 on every frame that an armed magic jewel
		// runs.
		CCMaze.m_TouchDly = 50;
		CCMaze.m_FallDly  = 50;
		CCMaze.m_MakeDly  = 50;
		// MDly starts at 0, so the first cell is taken on the first frame; after that it is
		// refilled with MAGIC_MAKEDLY (3).
		cMag.cMagic.MDly -= CCPUB.getDeltaTime_H(1);
		if( cMag.cMagic.MDly > 0 ) return;
		cMag.cMagic.MDly  = MAGIC_MAKEDLY;
		if( cMag.cMagic.MPropType != 0 ){
			// A prop count of 2 gives two steps that decrement it to 1 and then 0, and the third
			// step ends the jewel. The count drops even if no cell is found afterwards.
			if( cMag.cMagic.MPropNum == 0 ){
				setMagicEnd( cMag );
				return;
			}
			cMag.cMagic.MPropNum -= 1;
		}
		
		int base_r = CCPUB.Random(CCMaze.MAP_R);		//随机选取一行
		int base_c = CCPUB.Random(CCMaze.MAP_C);		//随机选取一列
		
		if( cMag.cMagic.MType == -1 ) return;
		for( int i=0; i < CCMaze.MAP_R; i++ ){
			for( int j=0; j < CCMaze.MAP_C; j++ ){
				int R = CCMaze.m_Beg_R + (i + base_r) % CCMaze.MAP_R;
				int C = CCMaze.m_Beg_C + (j + base_c) % CCMaze.MAP_C;
				if( CCMaze.getCellType( R, C, true, false ) != cMag.cMagic.MType  ) continue;
				if( CCMaze.getCellCtrl( R, C ) != 3 )	 continue;
				// In prop mode, cells that already carry a prop are passed over so their prop is
				// not replaced.
				if( cMag.cMagic.MPropType != 0 && CCMaze.cJewels[R][C].m_Prop != 0 ) continue;
				
				if( cMag.cMagic.MPropType == 0 ){
					// Score is only awarded in plain mode, using the combo count captured by
					// setMagicExec.
					CCExec_Score.setJewelsScore( R, C, CCExec_Score.S_PROP, cMag.m_Combo );
				}
				CCMaze.SetJewelsClr1( R, C, MAGIC_WAITDLY );

				if( cMag.cMagic.MPropType == 3 || cMag.cMagic.MPropType == 4 ){
					// For prop types 3 and 4, the stored type is replaced by an entry of PropTBL
					// picked with CCPUB.Random(2).
					CCGameRenderer.cMSG.SendMessage(8, R, C, PropTBL[ CCPUB.Random(2) ], (int)cMag.getX(), (int)cMag.getY() );
				}else CCGameRenderer.cMSG.SendMessage(8, R, C, cMag.cMagic.MPropType, (int)cMag.getX(), (int)cMag.getY() );

				// Only one cell is handled per step.
				return;
			}
		}
		//如果没有查找到方块，则一轮加速结束,关闭魔法宝石或是变为其他元素
		if( chkAllClear( cMag ) ) return;
		Init();
		setMagicEnd( cMag );
	}

	/**
	 * Holds the per-jewel state: target type, step countdown, prop type and remaining prop count.
	 * It is an inner class, so it needs a CCExec_Magic instance to create it.
	 */
	public class CCMagic {
		public int    MType;
		public int    MDly;
		public int    MPropType;
		public int    MPropNum;
		public int    MOldType;
		public boolean MIsAllClear;
		
		public CCMagic(){
			Init();
		}
		public void Init(){
			MType	  = -1;
			MDly	  = 0;
			MPropType = 0;
			MPropNum  = 0;
			MOldType  = 1;
			MIsAllClear = false;
		}
	}	
	public CCExec_Magic( CCMaze gra ){
		cMaze = gra;
	}
	/**
	 * Marks the jewel as magic but leaves it unarmed, with MType at -1.
	 */
	public void     setMagic( CCJewels cJewels ){		//设定该为魔法宝石
		cJewels.cMagic    = new CCMagic();
		cJewels.m_Prop   = 5;
		cJewels.cPlayAct.mDepth = 2;
	}
	/**
	 * Needs a cMagic already attached by setMagic. It sets m_Ctrl to 5, which is the value Run
	 * looks for. A non-zero prop type resets the shared ExecPropDly counter.
	 */
	public void     setMagicExec( CCJewels cJewels, int Mtype, int ptype, int pnum ){
		if( Mtype == -1 ) return;
		if( cJewels.m_Type != 8 ) return;
		cJewels.m_Ctrl   = 5;
		cJewels.m_Prop   = 0;
		cJewels.m_Clear1Dly = 1000;
		cJewels.cMagic.MType		= Mtype;
		cJewels.cMagic.MPropType	= ptype;
		cJewels.cMagic.MPropNum		= pnum;
		if( ptype == 0 ){
			cJewels.m_Combo			= CCExec_Combo.getComboCount();
			cJewels.m_Score			= CCExec_Score.S_PROP;
		}else InitPropDly();
		setExecType( Mtype );
	}
	public void    setMagicEnd( CCJewels cJewels ){
		clrExecType( cJewels.cMagic.MType );
		CCGameRenderer.cMSG.SendMessage(20, cJewels.cMagic.MType, 0, 0, (int)cJewels.getX(), (int)cJewels.getY() );
		cJewels.m_Clear1Dly = 0;
		// Bit 0x200 is the flag that HitGhost checks when its b argument is true.
		cJewels.m_Flag     |= 0x200;
		Init();
	}
	private boolean   chkAllClear( CCJewels cJewels ){
		if( !cJewels.cMagic.MIsAllClear ) return false;
		// The jewel's own type is released first, so getExecType can hand the same type back.
		clrExecType( cJewels.cMagic.MType );
		int type = getExecType();
		if( type != -1 ){
			setMagicExec( cJewels, type, 0,0 );
			return true;
		}
		return false;
	}
	
	public CCMaze  cMaze;
	public int     m_MagicExecType;
	/**
	 * This counter is shared by every instance; AddPropDly returns the old value and then
	 * increments it.
	 */
	public static int     ExecPropDly;
	
	public static final int MAGIC_CTRLDLY = 50;		//方块变色延迟
	public static final int MAGIC_CLRDLY  = 24;		//消除延迟
	public static final int MAGIC_MAKEDLY = 3;		//变色间隔
	public static final int MAGIC_WAITDLY = 100;	//魔法宝石变色后的等待延迟
	
	//道具
	public static int   AddPropDly(){	return ExecPropDly ++;	}
	public static void  InitPropDly(){	ExecPropDly = 0;		}
}
