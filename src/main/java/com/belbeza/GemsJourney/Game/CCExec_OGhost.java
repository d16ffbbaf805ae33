/*
 * Drives ghost jewels, which are type 12 with a CCGhost attached. Run is called every frame.
 * ExecMove consumes a pending setFlag(true) once the board is all waiting and puts every normal
 * ghost into fade-in. GhostRun then draws each ghost's life bar, updates its hurt tint and
 * advances its fade state. A fully faded ghost swaps with a target cell picked by GetNextPos,
 * applies one of five random effects at (R, C), and fades back in. HitGhost costs each orthogonal
 * neighbouring ghost one life, and a ghost with no life left is queued for clearing.
 */
package com.belbeza.GemsJourney.Game;

import com.belbeza.GemsJourney.CCGameRenderer;
import com.belbeza.GemsJourney.Function.CCMedia;
import com.belbeza.GemsJourney.Function.CCPUB;
import com.rabbit.gbd.Gbd;

// 幽灵消除与隐身
public class CCExec_OGhost {
	public class CCGhost {
		public int  Ctrl;
		public int  LifeNum;
		public int  HurtDly;
		
		public CCGhost(){
			Ctrl    = GHOST_NORMAL;
			LifeNum = LIFEMAX;
			HurtDly = 0;
		}
	}

	public static final  float  GHOST_FADE   = 0.03f;
	public static final int GHOST_NORMAL   = 1;
	public static final int GHOST_FADE_IN  = 2;
	public static final int GHOST_FADE_OUT = 3;
	public static final int LIFEMAX		   = 5;

	/**
	 * 执行移动
	 */
	public void ExecMove(){
		
		// A move request is held until the board is idle and is then used once.
		if( !m_MoveValid ) return;
		if( !CCMaze.IsAllWaiting() ) return;
		m_MoveValid = false;
		for( int R = CCMaze.m_Beg_R; R < CCMaze.m_Map_R; R++ ){
			for( int C = CCMaze.m_Beg_C; C < CCMaze.m_Map_C; C++ ){
				if( CCMaze.cJewels[R][C] == null ) continue;
				if( CCMaze.cJewels[R][C].m_Type != 12 ) continue;
				if( CCMaze.cJewels[R][C].cGhost == null ) continue;
				if( CCMaze.cJewels[R][C].cGhost.Ctrl != GHOST_NORMAL ) continue;
				CCMaze.cJewels[R][C].cGhost.Ctrl = GHOST_FADE_IN;
			}
		}
	}

	/**
	 * 幽灵运行
	 */
	public void GhostRun(){
		for( int R = CCMaze.m_Beg_R; R < CCMaze.m_Map_R; R++ ){
			for( int C = CCMaze.m_Beg_C; C < CCMaze.m_Map_C; C++ ){
				if( CCMaze.cJewels[R][C] == null ) continue;
				if( CCMaze.cJewels[R][C].m_Type != 12 ) continue;
				if( CCMaze.cJewels[R][C].cGhost == null ) continue;
				// The shared cJewels field carries the current ghost into ShowBlood and HitHurt,
				// so it must be assigned before they are called.
				cJewels = CCMaze.cJewels[R][C];
				/* 宝冠 */
				ShowCrown( R, C );
				/* 血 */
				ShowBlood( R, C );
				/* 受伤 */
				HitHurt( R, C );
				GhostCtrl( R, C );
			}
		}
	}

	/**
	 * 幽灵命令
	 */
	private void GhostCtrl( int R, int C ){
		switch( CCMaze.cJewels[R][C].cGhost.Ctrl ){
		case GHOST_NORMAL:
			break;

		case GHOST_FADE_IN:		//隐身中
			// Fading pauses while the jewel's m_Ctrl is 5 or 6.
			if( CCMaze.cJewels[R][C].m_Ctrl == 5
					|| CCMaze.cJewels[R][C].m_Ctrl == 6 ) return;
			// Alpha drops by 0.03 per frame, not scaled by delta time, so going from 1 to 0 takes
			// 34 frames.
			CCMaze.cJewels[R][C].cPlayAct.mAlpha -= GHOST_FADE;
			if( CCMaze.cJewels[R][C].cPlayAct.mAlpha <= 0 ){
				CCMaze.cJewels[R][C].cPlayAct.mAlpha = 0;
				// If no valid target is found, the ghost stays invisible in fade-in and tries
				// again on the next frame.
				if( GetNextPos() ){
					CCGameRenderer.cMSG.SendMessage( 21, R, C );
					CCMaze.cJewels[R][C].cGhost.Ctrl = GHOST_FADE_OUT;
					cMaze.SwapCell_B( CCMaze.m_Tar_R, CCMaze.m_Tar_C, R, C );		//交换位置
					switch( CCPUB.Random( 5 ) ){
					case 0:
						cMaze.DelJewels( R, C );
						CCExec_Scr.SetScrAttr( R, C, CCExec_Scr.M_STONE2 );
						break;
					case 1:
						CCExec_Scr.SetScrAttr( R, C, CCExec_Scr.M_ICE2 );
						break;
					case 2:
						CCExec_Scr.SetScrAttr( R, C, CCExec_Scr.M_LOCK2 );
						// The type is rerolled from JewelsTypeTBL until chkSwapResult returns
						// false for this cell.
						while( cMaze.cSwapCtrl.chkSwapResult( R, C ) ){
							int type = cMaze.JewelsTypeTBL[ CCPUB.Random( CCMaze.m_JewelsMax ) ];
							CCMaze.cJewels[R][C].setJewelsType( type );
						}
						break;
					case 3:		//O型爆炸
						CCExec_OBomb.setBomb_O( R, C );
						break;
					case 4:
						cMaze.DelJewels( R, C );
						CCExec_Scr.SetScrAttr( R, C, CCExec_Scr.M_MUCUS );
						break;
					}
				}else return;
			}
			break;

		case GHOST_FADE_OUT:		//现身中	
			CCMaze.cJewels[R][C].cPlayAct.mAlpha += GHOST_FADE;
			// The ghost reappears at the same 0.03 per frame before returning to normal.
			if( CCMaze.cJewels[R][C].cPlayAct.mAlpha >= 1 ){
				CCMaze.cJewels[R][C].cPlayAct.mAlpha = 1;
				CCMaze.cJewels[R][C].cGhost.Ctrl = GHOST_NORMAL;
			}
			break;
		}
	}
	/**
	 * 显示血
	 */
	private void ShowBlood( int R, int C ){
		if( cJewels.m_Ctrl == 6 ) return;		//隐藏血条
		int x = (int)( cJewels.getX() - 20 );
		int y = (int)cJewels.getY();
		float Scale = cJewels.cPlayAct.mScaleX;
		// Life as a fraction of LIFEMAX; 3 lives left gives 3/5 = 0.6 passed to ShowActCut_R.
		float lifePer = (float)cJewels.cGhost.LifeNum/LIFEMAX;

		/* 血的背景 */
		Gbd.canvas.writeSprite( 781,
				x, y,
				cJewels.cPlayAct.mDepth,
				1, 1, 1, cJewels.cPlayAct.mAlpha,
				Scale,
				Scale,
				0,
				false, false
				);

		/* 血 */
		CCPUB.ShowActCut_R( 782, x, y, cJewels.cPlayAct.mDepth, lifePer, Scale, 0 );
	}
	/**
	 * 显示宝冠
	 */
	private void ShowCrown( int R, int C ){
		
	}
	/**
	 * 受伤
	 */
	private void HitHurt( int R, int C ){
		// HurtDly counts down by delta time. While it is positive, red stays at 1 and green and
		// blue follow m_Count, a counter shared by all ghosts. Once it runs out, the tint resets
		// to 1,1,1.
		cJewels.cGhost.HurtDly -= CCPUB.getDeltaTime_H( 1 );
		if( cJewels.cGhost.HurtDly <= 0 ){
			cJewels.cGhost.HurtDly = 0;
			cJewels.cPlayAct.mRed   = 1;
			cJewels.cPlayAct.mGreen = 1;
			cJewels.cPlayAct.mBlue  = 1;
		}else{				//闪烁效果
			m_Count -= CCPUB.getDeltaTime_H( 0.1f );
			float offset = Math.abs( m_Count % 2 - 1 );
			cJewels.cPlayAct.mRed   = 1;
			cJewels.cPlayAct.mGreen = offset;
			cJewels.cPlayAct.mBlue  = offset;
		}
	}
	public void Init(){
		m_MoveValid = false;
	}
	/**
	 * Every frame: the step after a move, then every ghost.
	 */
	public void Run(){
		ExecMove();
		GhostRun();
	}
	public void  setGhost( int R, int C ){
		CCMaze.cJewels[R][C].setJewelsType( 12 );
		CCMaze.cJewels[R][C].cGhost = new CCGhost();
	}
	public static void setFlag( boolean  b ) { m_MoveValid = b; }
	public void HitGhost( int R, int C, boolean b ){
		if( b ){
			// When b is true, the hit only happens if the cell carries flag 0x200.
			if( ( CCMaze.cJewels[R][C].m_Flag & 0x200 ) != 0x200 ) return;
		}
		HitGhost_Sub( R + 1, C );
		HitGhost_Sub( R - 1, C );
		HitGhost_Sub( R, C + 1 );
		HitGhost_Sub( R, C - 1 );
	}
	public static boolean  HitGhost_Sub( int R, int C ){
		// Neighbours outside the grid, such as R-1 on the top row, return false.
		if( R < 0 || R >= CCMaze.m_Map_R || C < 0 || C >= CCMaze.m_Map_C  ) return false;
		if( CCMaze.cJewels[R][C] == null ) return false;
		if( CCMaze.cJewels[R][C].cGhost == null ) return false;

		// With LIFEMAX 5, the fifth hit clears the ghost with no delay; earlier hits send message
		// 22 instead.
		if( !SubGhostLife( R, C ) ){
			CCMaze.SetJewelsClr1( R, C, 0 );
		}else{
			CCGameRenderer.cMSG.SendMessage( 22, R, C );
		}
		return true;
	}
	public static boolean SubGhostLife( int R, int C ){
		CCMedia.PlaySound( 27 );
		// Each hit adds 30 to HurtDly, so rapid hits extend the tint.
		CCMaze.cJewels[R][C].cGhost.HurtDly += 30;
		CCMaze.cJewels[R][C].cGhost.LifeNum -= 1;
		if( CCMaze.cJewels[R][C].cGhost.LifeNum <= 0 ){
			CCMaze.cJewels[R][C].cGhost.LifeNum  = 0;
			return false;
		}else return true;
	}

	public CCMaze  cMaze;
	public CCJewels cJewels;
	public float   m_Count;
	public static boolean m_MoveValid;
	public final float AREA   = 1f;
	public final float SPEED  = 0.1f;

	public CCExec_OGhost( CCMaze gra ){		//构造函数
		cMaze = gra;
		Init();
	}

	/**
	 * getRanJewels sets m_Tar_R and m_Tar_C. Targets that are articles or other ghosts are
	 * rejected.
	 */
	private boolean GetNextPos(){
		if( !CCMaze.getRanJewels( true, true, true ) ) return false;
		int type = CCMaze.cJewels[CCMaze.m_Tar_R][CCMaze.m_Tar_C].m_Type;
		if( CCJewels.IsArticle( type ) ) 				return false;
		if( type == 12 )								return false;
		return true;
	}
}
