/*
 * Ticks down time bombs once per request. setFlag(true) asks for a tick; Run waits until
 * CCMaze.IsAllWaiting, then decrements every prop-2 jewel's m_Countdown and, at zero, calls
 * BombObstacle and clears the prop. setBomb_O starts the count at 8, so a bomb fires on the eighth
 * tick.
 */
package com.belbeza.GemsJourney.Game;

//时间炸弹
public class CCExec_OBomb {

	public void  Init(){
		m_IsSub_1   = false;
	}
	
	public void  Run(){		//倒计时归零时引爆
		if( !m_IsSub_1 ) return;
		if( !CCMaze.IsAllWaiting() ) return;
		// The flag is cleared before the loop, so each request produces exactly one decrement.
		m_IsSub_1  = false;
		for( int R = CCMaze.m_Beg_R; R < CCMaze.m_Map_R; R++ ){
			for( int C = CCMaze.m_Beg_C; C < CCMaze.m_Map_C; C++ ){
				if( CCMaze.cJewels[R][C] == null  ) continue;
				if( CCMaze.cJewels[R][C].m_Prop != 2  ) continue;
				CCMaze.cJewels[R][C].m_Countdown --;
				if( CCMaze.cJewels[R][C].m_Countdown <=0 ) {
                    cMaze.cProp.BombObstacle(R,C);
					CCMaze.cJewels[R][C].m_Prop = 0;
					CCMaze.cJewels[R][C].m_Countdown = 0;
				}
			}
		}
	}
	public static void  setFlag( boolean b ){ m_IsSub_1 = b; }
	public static void setBomb_O( int R, int C ){
		CCMaze.cJewels[R][C].m_Prop      = 2;
		CCMaze.cJewels[R][C].m_Countdown = 8;
	}
	
	public static boolean m_IsSub_1;		//需要执行一次倒计时
    public CCMaze  cMaze;

    public CCExec_OBomb( CCMaze gra ){		//构造函数
		cMaze = gra;
	}
}
