/*
 * Runs a board-wide spin-and-shrink animation as a state machine kept in static fields. Run is
 * called every frame: NoMoveCtrl advances the state, NoMoveUpdata copies the scale and angle onto
 * every jewel, and touch, make and fall are switched off whenever the state is not ZOOM_NORMAL.
 * ZOOM_SMALL waits NOMOVE_DLY ticks, then spins and shrinks to scale 0 and sets game state 2. Init
 * turns a running shrink into a ZOOM_LARGE grow-back, and ZOOM_RESTORE then spins the board back
 * to an exact multiple of 360 degrees before returning to normal.
 */
package com.belbeza.GemsJourney.Game;

import com.belbeza.GemsJourney.Function.CCPUB;

//长时间无移动效果
public class CCExec_NoMove {
	public static final int ZOOM_NORMAL  = 1;
	public static final int ZOOM_SMALL   = 2;
	public static final int ZOOM_LARGE   = 3;
	public static final int ZOOM_RESTORE = 4;		//还原
	public static final float  NOMOVE_ANGLE   = 16;
	public static final int    NOMOVE_DLY     = 96;
	public static final float  NOMOVE_SCALE   = 0.02f;
	public static boolean m_IsNoMoved  		= false;
	public static float   m_NoMovedAngle	= 0;
	public static float   m_NoMovedScale;
	public static int     m_NoMovedCtrl;
	public static int     m_NoMovedDly     	= 0;
	
	public void NoMoveCtrl(){
		switch( m_NoMovedCtrl ){
		case ZOOM_NORMAL:
			// The wait is refilled on every normal frame, so a later shrink always starts with the
			// full 96 ticks.
			m_NoMovedDly = NOMOVE_DLY;
			break;
			
		case ZOOM_SMALL: 		//旋转下降到0
			if( m_NoMovedDly > 0 ){
				m_NoMovedDly -= CCPUB.getDeltaTime_H( 1 );
				return;
			}
			m_NoMovedAngle  += CCPUB.getDeltaTime_H(NOMOVE_ANGLE);
			// Scale falls by 0.02 per delta unit from 1.0, so it takes about 50 units to reach 0
			// while the angle gains 16 per unit.
			m_NoMovedScale  -= CCPUB.getDeltaTime_H(NOMOVE_SCALE);
			if( m_NoMovedScale < 0 ){
				m_NoMovedScale = 0;
				CCPUB.setGameState(2);
			}
			break;
		
		case ZOOM_LARGE:	//旋转上升到正常	
			m_NoMovedAngle  += CCPUB.getDeltaTime_H(NOMOVE_ANGLE);
			m_NoMovedScale  += CCPUB.getDeltaTime_H(NOMOVE_SCALE);
			if( m_NoMovedScale >= 1.0f ){
				m_NoMovedScale = 1.0f;
				m_NoMovedCtrl  = ZOOM_RESTORE;
			}
			break;
			
		case ZOOM_RESTORE:	//还原角度
			m_NoMovedScale = 1.0f;
			m_NoMovedAngle += CCPUB.getOffset(m_NoMovedAngle % 360, 360.0, CCPUB.getDeltaTime_H(NOMOVE_ANGLE) );
			break;
		}
	}
	public void NoMoveUpdata(){
		if( m_NoMovedCtrl == ZOOM_NORMAL ) return;
		// During the initial wait, jewels keep their own scale and rotation.
		if( m_NoMovedDly > 0 ) 			   return;
		for( R = CCMaze.m_Beg_R; R < CCMaze.m_Map_R; R++ ){
			for( C = CCMaze.m_Beg_C; C < CCMaze.m_Map_C; C++ ){
				if( CCMaze.cJewels[R][C] == null ) continue;
				CCMaze.cJewels[R][C].cPlayAct.mScaleX = m_NoMovedScale;
				CCMaze.cJewels[R][C].cPlayAct.mScaleY = m_NoMovedScale;
				CCMaze.cJewels[R][C].cPlayAct.mRotation = m_NoMovedAngle;
			}
		}
	}
	public void Run(){
		NoMoveCtrl();		//控制状态
		NoMoveUpdata();		//更新旋转缩放率
		if( m_NoMovedCtrl != ZOOM_NORMAL ){
			CCMaze.m_IsTouch = false;
			CCMaze.m_IsMake  = false;
			CCMaze.m_IsFall  = false;
		}
		// This is the only way out of ZOOM_RESTORE, and it requires the angle's remainder to be
		// exactly 0.
		if( m_NoMovedCtrl == ZOOM_RESTORE && m_NoMovedAngle % 360 == 0 ) m_NoMovedCtrl = ZOOM_NORMAL;
	}
	public void Init(){
		m_IsNoMoved     = false;
		// Calling Init mid-shrink reverses the animation from the current scale and angle instead
		// of snapping back.
		if( m_NoMovedCtrl == ZOOM_SMALL ) m_NoMovedCtrl = ZOOM_LARGE;
		else{
			m_NoMovedCtrl   = ZOOM_NORMAL;
			m_NoMovedScale  = 1.0f;
			m_NoMovedAngle  = 0;
		}
	}
	
	public CCExec_NoMove( CCMaze gra ){
		cMaze = gra;
	}
	public CCMaze  cMaze;
	public int  R;
	public int  C;
}
