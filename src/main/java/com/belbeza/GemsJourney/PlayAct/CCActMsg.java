/*
 * Turns the game messages queued in CCGameRenderer.cMSG into sounds and visual effects, once per
 * call to MsgLoop. Each message id picks a branch that may play a sound, asks the shared CCActEff
 * pool for a slot with CreatEff and, when a slot comes back, sets its frame list, motion and
 * parameter fields from the message. Fragment bursts get randomized launch values from
 * SetParabola's four tables. Message 7 also adds to CCMaze.m_CurScore, and message 31 sets the
 * CCExec_NoMove flags. After every queued message has been read, the whole queue is cleared, so no
 * message is seen by a later call.
 */
package com.belbeza.GemsJourney.PlayAct;

import com.belbeza.GemsJourney.CCGameRenderer;
import com.belbeza.GemsJourney.C_MSG;
import com.belbeza.GemsJourney.Data.CCGame;
import com.belbeza.GemsJourney.Function.CCMedia;
import com.belbeza.GemsJourney.Function.CCPUB;
import com.belbeza.GemsJourney.Game.CCExec_NoMove;
import com.belbeza.GemsJourney.Game.CCJewels;
import com.belbeza.GemsJourney.Game.CCMaze;

/**
 * Holds no state of its own besides the effect pool it writes into; every effect it creates lives
 * in cActEff.cEff.
 */
public class CCActMsg {
	
	/**
	 * The only message id given a name here; the T_CLOUD case in MsgLoop matches it.
	 */
	public final static int T_CLOUD = 1;
	public CCActEff 			cActEff;
	
	/**
	 * Entry count shared by the four launch tables below; SetParabola indexes each one with
	 * Random(STONETBLMAX), so every table must keep at least this many entries.
	 */
	public final static int STONETBLMAX = 8;
	/**
	 * Horizontal launch speeds, symmetric around zero with no zero entry, so a fragment always has
	 * some sideways speed.
	 */
	public final static float XIncTBL[]	= { -2.0f, -1.5f, -1.0f, -0.5f, 0.5f, 1.0f, 1.5f, 2.0f };
	/**
	 * Vertical launch speeds, all negative, opposite in sign to every YAdcTBL entry.
	 */
	public final static float YIncTBL[]	= { -3.5f, -3.75f, -4.0f, -4.25f, -4.5f, -4.75f, -5.0f, -5.25f };
	public final static float YAdcTBL[]	= { 0.12f, 0.125f, 0.13f, 0.135f, 0.14f, 0.145f, 0.15f, 0.155f };
	/**
	 * Rotation values copied into mFloat1; like XIncTBL it has no zero entry.
	 */
	public final static float AngleTBL[]	= { -8.0f, -6.0f, -4.0f, -2.0f,  2.0f, 4.0f, 6.0f, 8.0f };	
	
	// 構造函數
	public CCActMsg( CCActEff pEff ) {
		// This class only creates and configures slots in the given pool; it never releases them.
		cActEff	= pEff;
	}
	
	/**
	 * Draws four independent indices, so speed, drop and spin vary separately; for example indices
	 * 0, 7, 3, 4 give mXInc -2.0, mYInc -5.25, mYAdc 0.135 and mFloat1 2.0.
	 */
	private void SetParabola( CCActEff.CCEff eff ){
		eff.cPlayAct.mXInc		= XIncTBL[CCPUB.Random(STONETBLMAX)];
		eff.cPlayAct.mYInc		= YIncTBL[CCPUB.Random(STONETBLMAX)];
		eff.cPlayAct.mYAdc		= YAdcTBL[CCPUB.Random(STONETBLMAX)];
		eff.mFloat1				= AngleTBL[CCPUB.Random(STONETBLMAX)];
	}
	
	/**
	 * Walks the queue by index, dispatches each message by its id, then empties the queue. A
	 * message whose id has no case is simply dropped by that final clear.
	 */
	public void MsgLoop() {		
		// 佇列長度每次重新取得
		for( int i=0; i<CCGameRenderer.cMSG.GetMessageQueueLength(); ++i ){
			// Messages are read in queue order and none is removed inside the loop; the whole
			// queue is cleared only after the loop ends.
			C_MSG m_msg	= CCGameRenderer.cMSG.GetMessageQueue( i );
			
			// Each branch treats -1 from CreatEff as no effect created and skips the slot setup,
			// so cEff is never indexed with -1.
			int EffId	= -1;	
			switch( m_msg.GetMsgMessage() ){
				default:
					break;
					
					
				case 51:
					
					CCMedia.PlaySound( 16 );
					
					// wParam1 is stored in mInt1; when it is 1 a second piece is launched below
					// with mInt1 0, so the pair carries 1 and 0.
					EffId = cActEff.CreatEff( m_msg.GetMsgMessage(), m_msg.GetCursorX(), m_msg.GetCursorY() );
					if( EffId != -1 ){
						cActEff.cEff[EffId].cPlayAct.setFrameList( CCActTBL.EffScrLock );
						cActEff.cEff[EffId].mInt1 = m_msg.GetwParam1();
						SetParabola( cActEff.cEff[EffId] );
					}
					
					// 聯合解凍雙效果
					if( m_msg.GetwParam1() == 1 ){
						EffId = cActEff.CreatEff( m_msg.GetMsgMessage(), m_msg.GetCursorX(), m_msg.GetCursorY() );
						if( EffId != -1 ){
							cActEff.cEff[EffId].cPlayAct.setFrameList( CCActTBL.EffScrLock );
							cActEff.cEff[EffId].mInt1 = 0;
							SetParabola( cActEff.cEff[EffId] );
						}
					}
					break;
					
				case 52:
					CCMedia.PlaySound( 15 );
					
					// The main piece is created with the message id, while the fragments below are
					// created with T_SCRICEB instead.
					EffId = cActEff.CreatEff( m_msg.GetMsgMessage(), m_msg.GetCursorX(), m_msg.GetCursorY() );
					if( EffId != -1 )
						cActEff.cEff[EffId].cPlayAct.setFrameList( CCActTBL.EffScrIceA );
					
					// Counts down from Random(3) to 0, making one more fragment than the draw; a
					// draw of 2 runs iB = 2, 1, 0 and creates three fragments. A failed CreatEff
					// skips only that fragment.
					for( int iB=CCPUB.Random(3); iB>=0; --iB ){
						EffId = cActEff.CreatEff( CCActEff.T_SCRICEB, m_msg.GetCursorX(), m_msg.GetCursorY() );
						if( EffId != -1 ){
							cActEff.cEff[EffId].cPlayAct.setFrameList( CCActTBL.EffScrIceB );
							cActEff.cEff[EffId].mInt1 = CCPUB.Random(4);
							SetParabola( cActEff.cEff[EffId] );
						}
					}
					break;

				case 54:
					CCMedia.PlaySound( 17 );
					EffId = cActEff.CreatEff( m_msg.GetMsgMessage(), m_msg.GetCursorX(), m_msg.GetCursorY() );
					if( EffId != -1 )
						cActEff.cEff[EffId].cPlayAct.setFrameList( CCActTBL.EffScrStone );
					break;
					
				case 55:
					CCMedia.PlaySound( 17 );
					EffId = cActEff.CreatEff( m_msg.GetMsgMessage(), m_msg.GetCursorX(), m_msg.GetCursorY() );
					if( EffId != -1 )
						cActEff.cEff[EffId].cPlayAct.setFrameList( CCActTBL.EffScrStoneA );
					
					// Same fragment burst as the message 52 case, but created with T_SCRSTONEB and
					// given a variant drawn with STONEBTYPE.
					for( int iB=CCPUB.Random(3); iB>=0; --iB ){
						EffId = cActEff.CreatEff( CCActEff.T_SCRSTONEB, m_msg.GetCursorX(), m_msg.GetCursorY() );
						if( EffId != -1 ){
							cActEff.cEff[EffId].cPlayAct.setFrameList( CCActTBL.EffScrStoneB );
							cActEff.cEff[EffId].mInt1 = CCPUB.Random(CCActEff.STONEBTYPE);
							SetParabola( cActEff.cEff[EffId] );
						}
					}
					break;
					
				case 7:
				{
					// Outside game state 6 this message is ignored, so neither the score nor the
					// effect is applied.
					if( CCGame.g_CurState != 6 )
						break;
					
					int iCX,	iCY;
					int	iScore	= 0,	iEffType	= 0;
					// 由寶石取得座標與分數
					if( m_msg.GetwParam3() == 0 ){
						// 已確認沒有的話忽略之
						if( CCMaze.cJewels[m_msg.GetwParam1()][m_msg.GetwParam2()] == null )
							break;
						
						// With wParam3 0 the message names a board cell: wParam1 is the row, given
						// to getCell_CY, and wParam2 the column, given to getCell_CX; an empty
						// cell has already dropped the message.
						iCY		= CCMaze.getCell_CY( m_msg.GetwParam1() );
						iCX		= CCMaze.getCell_CX( m_msg.GetwParam2() );
						
						// A type of 8 is replaced below by the jewel's cMagic.MOldType, so the
						// effect receives that value instead.
						iEffType	= CCMaze.cJewels[m_msg.GetwParam1()][m_msg.GetwParam2()].m_Type;
						iScore		= CCMaze.cJewels[m_msg.GetwParam1()][m_msg.GetwParam2()].m_Score;
									
						// 變身
						if( iEffType == 8 )
							iEffType	= CCMaze.cJewels[m_msg.GetwParam1()][m_msg.GetwParam2()].cMagic.MOldType;
					}
					else {
						// A nonzero wParam3 means the sender supplied type, position and score
						// directly; because wParam3 doubles as the score, a zero score cannot take
						// this path.
						iEffType	= m_msg.GetwParam1();
						iCX			= m_msg.GetCursorX();
						iCY			= m_msg.GetCursorY();
						iScore		= m_msg.GetwParam3();
					}
					
					// The score is added before CreatEff, so it counts even when no effect slot is
					// free; for example a jewel with m_Score 30 raises m_CurScore by 30 either
					// way.
					CCMaze.m_CurScore	+= iScore;
					
					EffId = cActEff.CreatEff( m_msg.GetMsgMessage(), iCX, iCY );
					if( EffId != -1 ){
						cActEff.cEff[EffId].cPlayAct.setFrameList( CCActTBL.EffScore );
						// mInt1 carries the resolved type and mInt2 the score into the effect.
						cActEff.cEff[EffId].mInt1 = iEffType;
						cActEff.cEff[EffId].mInt2 = iScore;
					}
				}					
					break;
					
				case 2:
					// 播放音效
					CCMedia.PlaySound( 8 );

					EffId = cActEff.CreatEff( m_msg.GetMsgMessage(), m_msg.GetCursorX(), m_msg.GetCursorY() );
					if( EffId != -1 ){
						cActEff.cEff[EffId].cPlayAct.setFrameList( CCActTBL.EffScrClr );
						cActEff.cEff[EffId].mInt1 = m_msg.GetwParam1();
						// RotationTBL and the Scr tables are indexed with Random(SCRTBLMAX), so each
						// needs at least SCRTBLMAX entries.
						cActEff.cEff[EffId].mFloat1 = CCActEff.RotationTBL[CCPUB.Random(CCActEff.SCRTBLMAX)];
						cActEff.cEff[EffId].cPlayAct.mXInc = CCActEff.ScrXIncTBL[CCPUB.Random(CCActEff.SCRTBLMAX)];
						cActEff.cEff[EffId].cPlayAct.mYInc = CCActEff.ScrYIncTBL[CCPUB.Random(CCActEff.SCRTBLMAX)];
						cActEff.cEff[EffId].cPlayAct.mYAdc = CCActEff.ScrYAdcTBL[CCPUB.Random(CCActEff.SCRTBLMAX)];
						
						// Half the time the horizontal speed is negated, so the same table entries
						// can send the piece either way.
						if( CCPUB.Random(2) == 1 )
							cActEff.cEff[EffId].cPlayAct.mXInc	= -cActEff.cEff[EffId].cPlayAct.mXInc; 
					}
					break;
					
				case 3:
				{
					// 播放音效					
					CCMedia.PlaySound( 7 ); 
					
					// wParam2 is the column and wParam1 the row, matching the cJewels[row][column]
					// indexing used below.
					int iCX		= CCMaze.getCell_CX(m_msg.GetwParam2());
					int iCY		= CCMaze.getCell_CY(m_msg.GetwParam1());
										
					EffId = cActEff.CreatEff( m_msg.GetMsgMessage(), iCX, iCY );
					if( EffId != -1 ){
						cActEff.cEff[EffId].cPlayAct.setFrameList( CCActTBL.EffMakeProp );						
						// Stores a reference to the board object at that cell, not a copy, so
						// later changes to that jewel are visible through the effect.
						cActEff.cEff[EffId].cJewels = CCMaze.cJewels[m_msg.GetwParam1()][m_msg.GetwParam2()];
					}
				}
					
					break;
					
				case T_CLOUD:
					EffId = cActEff.CreatEff( m_msg.GetMsgMessage(), m_msg.GetCursorX(), m_msg.GetCursorY() );
					if( EffId != -1 ){
						cActEff.cEff[EffId].cPlayAct.setFrameList( CCActTBL.EffCloud );						
						
						// mInt1 is a direction drawn from Cloud_DireTBL and mInt2 a coin flip; the
						// start x below depends on mInt1.
						cActEff.cEff[EffId].mInt1				= CCActEff.Cloud_DireTBL[ CCPUB.Random(2) ];
						cActEff.cEff[EffId].mInt2				= CCPUB.Random(2);
						cActEff.cEff[EffId].mFloat1				= CCActEff.Cloud_Speed[ CCPUB.Random(CCActEff.SCRTBLMAX) ];
						cActEff.cEff[EffId].cPlayAct.mScaleX	= CCActEff.Cloud_ScaleTBL[ CCPUB.Random(CCActEff.SCRTBLMAX) ];
						// Copying mScaleX keeps the cloud's scale the same on both axes.
						cActEff.cEff[EffId].cPlayAct.mScaleY	= cActEff.cEff[EffId].cPlayAct.mScaleX;
						
						// Start height is 50 plus Random(600); a draw of 100 puts the cloud at y
						// 150.
						cActEff.cEff[EffId].cPlayAct.mYVal		= (float)(50 + CCPUB.Random(600));
						
						// wParam1 5 scatters the cloud at an x from Random(480); otherwise it
						// starts at CLOUDSIDE_R when mInt1 is 1 and at CLOUDSIDE_L for any other
						// value.
						if( m_msg.GetwParam1() == 5 )
							cActEff.cEff[EffId].cPlayAct.mXVal		= (float)(CCPUB.Random(480));
						else if( cActEff.cEff[EffId].mInt1 == 1 )
							cActEff.cEff[EffId].cPlayAct.mXVal		= CCActEff.CLOUDSIDE_R;
						else cActEff.cEff[EffId].cPlayAct.mXVal		= CCActEff.CLOUDSIDE_L;							
					}					
					break;
					
				case 4:
					EffId = cActEff.CreatEff( m_msg.GetMsgMessage(), m_msg.GetCursorX(), m_msg.GetCursorY() );
					if( EffId != -1 ){
						cActEff.cEff[EffId].cPlayAct.setFrameList( CCActTBL.EffCLRHV_A );
						// mDepth is raised by one over whatever CreatEff left in it.
						cActEff.cEff[EffId].cPlayAct.mDepth ++;
					}
					break;
					
				case 5:
					EffId = cActEff.CreatEff( m_msg.GetMsgMessage(), m_msg.GetCursorX(), m_msg.GetCursorY() );
					if( EffId != -1 ){
						cActEff.cEff[EffId].cPlayAct.setFrameList( CCActTBL.EffCLRHV_B );
						cActEff.cEff[EffId].cPlayAct.mDepth ++;
						// All three message parameters are forwarded unchanged in mInt1 to mInt3.
						cActEff.cEff[EffId].mInt1 = m_msg.GetwParam1();
						cActEff.cEff[EffId].mInt2 = m_msg.GetwParam2();
						cActEff.cEff[EffId].mInt3 = m_msg.GetwParam3();
					}
					break;
					
				case 14:
				{
					// 播放音效
					CCMedia.PlaySound( 19 );
					
					EffId = cActEff.CreatEff( m_msg.GetMsgMessage(), m_msg.GetCursorX(), m_msg.GetCursorY() );
					if( EffId != -1 )
						cActEff.cEff[EffId].cPlayAct.setFrameList( CCActTBL.EffMucus );
				}	
					break;
				
				case 6:
				{
					// 播放音效
					CCMedia.PlaySound( 14 );
					
					// 背景繪製
					CCPUB.setSceneDash();
					
					// The sound and setSceneDash run before the slot is requested, so both happen
					// even when CreatEff returns -1.
					EffId = cActEff.CreatEff( m_msg.GetMsgMessage(), m_msg.GetCursorX(), m_msg.GetCursorY() );
					if( EffId != -1 )
						cActEff.cEff[EffId].cPlayAct.setFrameList( CCActTBL.EffBomb );
				}
					break;
					
				case 16:
				{
					// 播放音效
					CCMedia.PlaySound( 14 );
					
					EffId = cActEff.CreatEff( m_msg.GetMsgMessage(), m_msg.GetCursorX(), m_msg.GetCursorY() );
					if( EffId != -1 ){
						cActEff.cEff[EffId].cPlayAct.setFrameList( CCActTBL.EffBomb_O );
						cActEff.cEff[EffId].cPlayAct.mScaleX = 1.3f;
						cActEff.cEff[EffId].cPlayAct.mScaleY = 1.3f;
					}
				}
					break;
					
				case 17:
				{
					EffId = cActEff.CreatEff( m_msg.GetMsgMessage(), m_msg.GetCursorX(), m_msg.GetCursorY() );
					if( EffId != -1 ){
						cActEff.cEff[EffId].cPlayAct.setFrameList( CCActTBL.EffMakeIce );
						cActEff.cEff[EffId].cPlayAct.mAlpha = 0.0f;
					}
				}
					break;
					
				//////////////////////////////////////////////////////
				// 遊戲結束前計算
				case 18:
				{
					EffId = cActEff.CreatEff( m_msg.GetMsgMessage(), m_msg.GetCursorX(), m_msg.GetCursorY() );
					if( EffId != -1 ){
						cActEff.cEff[EffId].cPlayAct.setFrameList( CCActTBL.EffPrizeTime );
						// 朝 (240,700) 方向移動
						double angle = Math.atan2( CCActEff.TIME_TARY - cActEff.cEff[EffId].cPlayAct.mYVal,
								CCActEff.TIME_TARX - cActEff.cEff[EffId].cPlayAct.mXVal );
						// The (int) casts truncate each component, so the step can be shorter than
						// 8: at 45 degrees cos and sin times 8 are about 5.66, stored as 5. The
						// start point is whatever mXVal and mYVal hold after CreatEff.
						cActEff.cEff[EffId].cPlayAct.mXInc = (int)(Math.cos( angle ) * 8.0);
						cActEff.cEff[EffId].cPlayAct.mYInc = (int)(Math.sin( angle ) * 8.0);
					}
				}
					break;
					
				case 32:
				{
					CCMedia.PlaySound( 11 );
					
					// Messages 32 to 41 ignore the message cursor and place their effect at a
					// fixed point, (240, 400) here and (0, 350) for 35 and 36.
					EffId = cActEff.CreatEff( m_msg.GetMsgMessage(), 240, 400 );
					if( EffId != -1 ){
						cActEff.cEff[EffId].cPlayAct.setFrameList( CCActTBL.EffMovesBonus );								
						cActEff.cEff[EffId].cPlayAct.mDepth ++;
						cActEff.cEff[EffId].mInt1 = m_msg.GetwParam1();
					}
				}
					break;
					
				case 33:
				{
					CCMedia.PlaySound( 11 );
					
					EffId = cActEff.CreatEff( m_msg.GetMsgMessage(), 240, 400 );
					if( EffId != -1 ){
						cActEff.cEff[EffId].cPlayAct.setFrameList( CCActTBL.EffTimeBonus );								
						cActEff.cEff[EffId].cPlayAct.mDepth ++;
						cActEff.cEff[EffId].mInt1 = m_msg.GetwParam1();
					}
				}
					break;
					
				case 34:
				{
					CCMedia.PlaySound( 11 );
					
					EffId = cActEff.CreatEff( m_msg.GetMsgMessage(), 240, 400 );
					if( EffId != -1 ){
						cActEff.cEff[EffId].cPlayAct.setFrameList( CCActTBL.EffLastClear );								
						cActEff.cEff[EffId].cPlayAct.mDepth ++;
						cActEff.cEff[EffId].mInt1 = m_msg.GetwParam1();
					}
				}
					break;
					
					
					
				case 35:
				{
					CCMedia.PlaySound( 25 );
					
					EffId = cActEff.CreatEff( m_msg.GetMsgMessage(), 0, 350 );
					if( EffId != -1 ){
						cActEff.cEff[EffId].cPlayAct.setFrameList( CCActTBL.EffComplete );								
						cActEff.cEff[EffId].cPlayAct.mDepth ++;
						cActEff.cEff[EffId].mInt1 = m_msg.GetwParam1();
					}
				}
					break;
					
				case 36:
				{
					CCMedia.PlaySound( 24 );
					
					EffId = cActEff.CreatEff( m_msg.GetMsgMessage(), 0, 350 );
					if( EffId != -1 ){
						cActEff.cEff[EffId].cPlayAct.setFrameList( CCActTBL.EffFail );								
						cActEff.cEff[EffId].cPlayAct.mDepth ++;
						cActEff.cEff[EffId].mInt1 = m_msg.GetwParam1();
					}
				}
					break;
					
				case 37:
				{
					CCMedia.PlaySound( 12 );
					
					EffId = cActEff.CreatEff( m_msg.GetMsgMessage(), 240, 400 );
					if( EffId != -1 ){
						cActEff.cEff[EffId].cPlayAct.setFrameList( CCActTBL.EffGood );								
						cActEff.cEff[EffId].cPlayAct.mDepth ++;
						cActEff.cEff[EffId].mInt1 = m_msg.GetwParam1();
					}
				}
					break;
					
				case 38:
				{
					CCMedia.PlaySound( 12 );
					
					EffId = cActEff.CreatEff( m_msg.GetMsgMessage(), 240, 400 );
					if( EffId != -1 ){
						cActEff.cEff[EffId].cPlayAct.setFrameList( CCActTBL.EffGreat );								
						cActEff.cEff[EffId].cPlayAct.mDepth ++;
						cActEff.cEff[EffId].mInt1 = m_msg.GetwParam1();
					}
				}
					break;
					
				case 39:
				{
					CCMedia.PlaySound( 12 );
					
					EffId = cActEff.CreatEff( m_msg.GetMsgMessage(), 240, 400 );
					if( EffId != -1 ){
						cActEff.cEff[EffId].cPlayAct.setFrameList( CCActTBL.EffAwesome );								
						cActEff.cEff[EffId].cPlayAct.mDepth ++;
						cActEff.cEff[EffId].mInt1 = m_msg.GetwParam1();
					}
				}
					break;
					
				case 40:
				{
					CCMedia.PlaySound( 12 );
					
					EffId = cActEff.CreatEff( m_msg.GetMsgMessage(), 240, 400 );
					if( EffId != -1 ){
						cActEff.cEff[EffId].cPlayAct.setFrameList( CCActTBL.EffAmazing );								
						cActEff.cEff[EffId].cPlayAct.mDepth ++;
						cActEff.cEff[EffId].mInt1 = m_msg.GetwParam1();
					}
				}
					break;
					
				case 41:
				{
					CCMedia.PlaySound( 12 );
					
					EffId = cActEff.CreatEff( m_msg.GetMsgMessage(), 240, 400 );
					if( EffId != -1 ){
						cActEff.cEff[EffId].cPlayAct.setFrameList( CCActTBL.EffExcellent );								
						cActEff.cEff[EffId].cPlayAct.mDepth ++;
						cActEff.cEff[EffId].mInt1 = m_msg.GetwParam1();
					}
				}
					break;
										
				case 8:
					EffId = cActEff.CreatEff( m_msg.GetMsgMessage(), m_msg.GetCursorX(), m_msg.GetCursorY() );
					if( EffId != -1 ){
						cActEff.cEff[EffId].cPlayAct.setFrameList( CCActTBL.EffMagic_A );
						cActEff.cEff[EffId].mInt1 = m_msg.GetwParam1();
						cActEff.cEff[EffId].mInt2 = m_msg.GetwParam2();
						cActEff.cEff[EffId].mInt3 = m_msg.GetwParam3();
					}						
					break;
					
				case 9:
					EffId = cActEff.CreatEff( m_msg.GetMsgMessage(), m_msg.GetCursorX(), m_msg.GetCursorY() );
					if( EffId != -1 ){
						cActEff.cEff[EffId].cPlayAct.setFrameList( CCActTBL.EffMagic_B );
						cActEff.cEff[EffId].mInt1 = m_msg.GetwParam1();
						cActEff.cEff[EffId].mInt2 = m_msg.GetwParam2();
						cActEff.cEff[EffId].cPlayAct.mScaleX = 1.4f;
						cActEff.cEff[EffId].cPlayAct.mScaleY = 1.4f;
					}
					break;
					
				case 10:
					EffId = cActEff.CreatEff( m_msg.GetMsgMessage(), m_msg.GetCursorX(), m_msg.GetCursorY() );
					if( EffId != -1 ){
						cActEff.cEff[EffId].cPlayAct.setFrameList( CCActTBL.EffRateStar );
						// mDepth goes up by two here, one more than in the 32 to 41 cases.
						cActEff.cEff[EffId].cPlayAct.mDepth += 2;
					}						
					break;
					
				case 11:
				{
					CCMedia.PlaySound( 10 );
					
					EffId = cActEff.CreatEff( m_msg.GetMsgMessage(), m_msg.GetCursorX(), m_msg.GetCursorY() );
					if( EffId != -1 ){
						cActEff.cEff[EffId].cPlayAct.setFrameList( CCActTBL.EffGetStar );
						cActEff.cEff[EffId].cPlayAct.mDepth += 2;
					}	
				}
					break;
					
				case 12:
					EffId = cActEff.CreatEff( m_msg.GetMsgMessage(), m_msg.GetCursorX(), m_msg.GetCursorY() );
					if( EffId != -1 ){
						cActEff.cEff[EffId].cPlayAct.setFrameList( CCActTBL.EffCollectRes );
						cActEff.cEff[EffId].mInt1 = m_msg.GetwParam1();
						cActEff.cEff[EffId].mInt2 = m_msg.GetwParam2();
						cActEff.cEff[EffId].mInt3 = m_msg.GetwParam3();
						// mFloat1 gets 10 plus Random(180); a draw of 50 gives 60.0.
						cActEff.cEff[EffId].mFloat1 = 10 + CCPUB.Random( 180 );						
					}
					break;
					
				case 13:
				{
					EffId = cActEff.CreatEff( m_msg.GetMsgMessage(), m_msg.GetCursorX(), m_msg.GetCursorY() );
					if( EffId != -1 ){
						cActEff.cEff[EffId].cPlayAct.setFrameList( CCActTBL.EffCloneRes );
						cActEff.cEff[EffId].mInt1		= m_msg.GetwParam1();
						cActEff.cEff[EffId].mInt2		= m_msg.GetwParam2();
					}
				}
					break;
					
				case 19:
				{
					EffId = cActEff.CreatEff( m_msg.GetMsgMessage(), m_msg.GetCursorX(), m_msg.GetCursorY() );
					if( EffId != -1 ){
						// The frame list comes from CCJewels.getJewelsTBL with wParam3 rather than
						// from a CCActTBL table.
						cActEff.cEff[EffId].cPlayAct.setFrameList( CCJewels.getJewelsTBL( m_msg.GetwParam3() ) );
						cActEff.cEff[EffId].mInt1		= m_msg.GetwParam1();
						cActEff.cEff[EffId].cPlayAct.switchCtrl( 7 );
						// Starts with mYInc -10 and mYAdc 0.5; mXInc is then flipped to -1.5 half
						// the time so the piece leaves to either side.
						cActEff.cEff[EffId].cPlayAct.mXInc = 1.5f;
						cActEff.cEff[EffId].cPlayAct.mYInc = -10.0f;
						cActEff.cEff[EffId].cPlayAct.mYAdc = 0.5f;
						cActEff.cEff[EffId].cPlayAct.mDepth ++;
						
						if( CCPUB.Random(2) == 1 )
							cActEff.cEff[EffId].cPlayAct.mXInc = -1.5f;
					}
				}
					break;
					
				case 20:
				{
					EffId = cActEff.CreatEff( m_msg.GetMsgMessage(), m_msg.GetCursorX(), m_msg.GetCursorY() );
					if( EffId != -1 ){
						// Here wParam1, not wParam3, picks the jewel frame list, and control mode
						// 6 is set instead of 7.
						cActEff.cEff[EffId].cPlayAct.setFrameList( CCJewels.getJewelsTBL( m_msg.GetwParam1() ) );
						cActEff.cEff[EffId].cPlayAct.switchCtrl( 6 );
					}
				}
					break;
					
				case 31:
					// The effect is shown once: the guard needs game state 6 and m_IsNoMoved still
					// false, and the flag is set before the effect, so a second message 31 in the
					// same queue is ignored.
					if( CCGame.g_CurState != 6
					|| CCExec_NoMove.m_IsNoMoved == true )
						break;
					
					CCExec_NoMove.m_IsNoMoved = true;
					CCExec_NoMove.m_NoMovedCtrl = 2;
					
					// 播放音效
					CCMedia.PlaySound( 6 );
					
					EffId = cActEff.CreatEff( m_msg.GetMsgMessage(), 240, 400 );
					if( EffId != -1 ){
						cActEff.cEff[EffId].cPlayAct.setFrameList( CCActTBL.EffNoMoreMove );								
						cActEff.cEff[EffId].cPlayAct.mDepth ++;
						
						cActEff.cEff[EffId].mInt1 = m_msg.GetwParam1();
					}
					
					break;					
					
				case 22:
				{
					// Same row and column order as the other cell cases: wParam1 gives y and
					// wParam2 gives x.
					int iCY		= CCMaze.getCell_CY(m_msg.GetwParam1());
					int iCX		= CCMaze.getCell_CX(m_msg.GetwParam2());
					
					// Creates one more ghost fragment than Random(3) returns, each with its own
					// variant drawn with GHOSTEFFBTYPE and its own launch values.
					for( int iB=CCPUB.Random(3); iB>=0; --iB ){
						EffId = cActEff.CreatEff( m_msg.GetMsgMessage(), iCX, iCY );
						if( EffId != -1 ){
							cActEff.cEff[EffId].cPlayAct.setFrameList( CCActTBL.NodeGhostEff_B );
							cActEff.cEff[EffId].mInt1 = CCPUB.Random(CCActEff.GHOSTEFFBTYPE);
							SetParabola( cActEff.cEff[EffId] );
						}
					}
				}
					break;
					
				case 21:
				{
					int iCY		= CCMaze.getCell_CY(m_msg.GetwParam1());
					int iCX		= CCMaze.getCell_CX(m_msg.GetwParam2());
					
					// 播放音效					
					CCMedia.PlaySound( 7 ); 
										
					// A single ghost effect at the cell position; unlike message 22 it plays a
					// sound and makes no fragments.
					EffId = cActEff.CreatEff( m_msg.GetMsgMessage(), iCX, iCY );
					if( EffId != -1 )
						cActEff.cEff[EffId].cPlayAct.setFrameList( CCActTBL.NodeGhostEff_A );
				}					
					break;
			}	
		}
		
		// 移除所有訊息列
		CCGameRenderer.cMSG.RemoveAllMsgQueue();
	}
}
