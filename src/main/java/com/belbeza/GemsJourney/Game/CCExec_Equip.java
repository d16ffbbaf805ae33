/*
 * Runs a bar of up to three item slots, each drawn at the bar position plus its own offset. A
 * touch on a slot holding items creates the single dragged item cCtrl, drawn 60 px above the
 * finger and highlighting the board cell under it. On release over a valid cell, the item spends
 * one count and changes that cell; CLR_1 first plays a swing animation. Over an invalid cell, the
 * item flies toward the bottom left, shrinks and is removed. cEquip and cCtrl are static, so at
 * most one drag exists at a time.
 */
package com.belbeza.GemsJourney.Game;

import com.belbeza.GemsJourney.Function.CCMedia;
import com.belbeza.GemsJourney.Function.CCPUB;
import com.belbeza.GemsJourney.Function.CCTouch;
import com.rabbit.gbd.Gbd;

public class CCExec_Equip
{
	/**
	 * One slot: Type indexes E_ACTTBL and the E_ constants, Num is how many remain, and X, Y are
	 * offsets from the bar.
	 */
	public class CCEquip
	{
		public int Type = -1;
		public int Num = 0;
		public int X;
		public int Y;

		private void Run()
		{
			// An empty slot is neither drawn nor touchable.
			if (Num <= 0)
				return;

			chkTouch();
			Show();
		}

		private void Show()
		{
			// Other types draw their icon at 0.8 scale; CLR_1 is built from separate sprites with
			// Num printed through NumTBL.
			if (Type != E_CLR_1)
			{
				Gbd.canvas.writeSprite(E_ACTTBL[Type], m_BarX + X, m_BarY + Y, 5, 1, 1, 1, 1, 0.8f, 0.8f, 0, false, false);
			} else
			{
				Gbd.canvas.writeSprite(806, m_BarX + X + 32, m_BarY + Y, 5);
				Gbd.canvas.writeSprite(807, m_BarX + X + 0, m_BarY + Y, 5);
				Gbd.canvas.writeSprite(NumTBL[10], m_BarX + X + 35, m_BarY + Y, 5);
				CCPUB.ShowNum(Num, m_BarX + X + 55, m_BarY + Y, 13, 1, 5, NumTBL, 5);
			}
		}

		private void chkTouch()
		{
			// While a drag exists, touches on slots are ignored.
			if (cCtrl != null)
				return;
			if (Num == 0)
				return;

			if (CCTouch.chkTouchDown())
			{
				int X_A = CCTouch.getTouchDown_X();
				int Y_A = CCTouch.getTouchDown_Y();
				boolean Area = Gbd.canvas.collideRectonSprite(X_A, Y_A, 2, 2, 2, 2, 168, m_BarX + X, m_BarY + Y);
				if (Area)
				{
					// The item starts SETOFF_Y (60) px above the finger so the finger does not
					// hide it.
					setCtrl(Type, X_A + SETOFF_X, Y_A - SETOFF_Y);
				}
			}
		}
	}

	/**
	 * The dragged item: Ctrl moves from C_MOVE to C_HITA, C_HITB, C_WAIT for CLR_1, to C_PUTIN for
	 * other types, or to C_BACK when dropped off a valid cell.
	 */
	public class CCCtrl
	{
		public int Type = 0;
		public int X = 0;
		public int Y = 0;
		public int R = 0;
		public int C = 0;

		public int Ctrl = C_MOVE;
		public int Dly = 0;
		public float Rotation = 0;
		public float Scale = 1;

		private void Run()
		{
			Ctrl();
			Show();
		}

		private void Show()
		{
			if (cCtrl == null)
				return;

			int x = X;
			int y = Y;

			if (Type != E_CLR_1)
			{
				Gbd.canvas.writeSprite(E_ACTTBL[Type], x, y, 6, 1, 1, 1, 1, Scale, Scale, Rotation, false, false);
			} else
			{
				Gbd.canvas.writeSprite(808, x + 90, y + 0, 6, 1, 1, 1, 1, Scale, Scale, Rotation,
						false, false);
			}

			if (Ctrl == C_BACK)
				return;

			// The highlighted cell comes from the item's position, not the finger's, matching
			// where a release will apply it.
			C = CCMaze.getCell_Col(X);
			R = CCMaze.getCell_Row(Y);

			if (C == -1)
				return;
			if (R == -1)
				return;

			if (CCExec_Scr.IsScrNull(R, C))
				return;
			// highlight the cell under the dragged item
			Gbd.canvas.writeSprite(524, CCMaze.getCell_CX(C), CCMaze.getCell_CY(R), 5);
		}

		private void Ctrl()
		{
			switch (Ctrl)
			{
				case C_MOVE:
				{
					chkTouch();
					break;
				}
				case C_HITA:
				{
					// The hammer tilts back toward 20 degrees, then C_HITB swings it to -40 at a
					// faster rate and applies the effect on arrival.
					Rotation += CCPUB.getOffset(Rotation, 20.0, CCPUB.getDeltaTime_H(1f));
					if (Rotation == 20)
						Ctrl = C_HITB;
					break;
				}
				case C_HITB:
				{
					Rotation += CCPUB.getOffset(Rotation, -40.0, CCPUB.getDeltaTime_H(8f));
					if (Rotation == -40)
					{
						ExecEquip(R, C);
						Ctrl = C_WAIT;
					}
					break;
				}
				case C_WAIT:
				{
					// Keeps the item on screen until the accumulated delta time passes 20, then
					// removes the drag.
					Dly += CCPUB.getDeltaTime_H(1);
					if (Dly > 20)
						cCtrl = null;
					break;
				}
				case C_BACK:
				{
					// dropped on an invalid cell: fly off towards the bottom left and shrink
					double angle = Math.atan2(740 - Y, 0 - X);
					// From (240, 400), the direction to (0, 740) gives a step of (-11, 16) after
					// truncation, so the item moves to (229, 416); it scales toward 0.4 below y
					// 500 and is removed past y 730.
					X += (int) (20 * Math.cos(angle));
					Y += (int) (20 * Math.sin(angle));

					if (Y > 730)
						cCtrl = null;
					if (Y > 500)
						Scale += CCPUB.getOffset(Scale, 0.4f, CCPUB.getDeltaTime_H(0.02f));
					break;
				}

				case C_PUTIN:
				{
					// Non-hammer items apply at once, and the drag ends the same frame.
					ExecEquip(R, C);
					cCtrl = null;
					break;
				}
			}
		}

		private void chkTouch()
		{
			if (CCTouch.chkTouchMove())
			{
				X = CCTouch.getTouchMove_X() + SETOFF_X;
				Y = CCTouch.getTouchMove_Y() - SETOFF_Y;
			}
			if (CCTouch.chkTouchUp())
			{
				C = CCMaze.getCell_Col(cCtrl.X);
				R = CCMaze.getCell_Row(cCtrl.Y);

				// A cell is valid only when its row and column are on the board, its screen cell
				// is not null and it holds a jewel.
				if (chkAreaValid())
				{
					if (cCtrl.Type == E_CLR_1)
						Ctrl = C_HITA;
					else
						Ctrl = C_PUTIN;
				} else
					Ctrl = C_BACK;
			}
		}

		private boolean chkAreaValid()
		{
			if (C == -1)
				return false;
			if (R == -1)
				return false;

			if (CCExec_Scr.IsScrNull(R, C))
				return false;

			if (CCMaze.cJewels[R][C] == null)
				return false;

			return true;
		}

		private void ExecEquip(int Row, int Col)
		{
			// One item is spent before the effect; SubEquipBar lowers the first slot of that type
			// and never below 0.
			SubEquipBar(cCtrl.Type, 1);
			CCMedia.PlaySound(17);
			switch (cCtrl.Type)
			{
				case E_CLR_H:
				{
					CCMaze.cJewels[Row][Col].m_Prop = 3;
					break;
				}
				case E_CLR_V:
				{
					CCMaze.cJewels[Row][Col].m_Prop = 4;
					break;
				}
				case E_BOMB:
				{
					CCMaze.cJewels[Row][Col].m_Prop = 1;
					break;
				}
				case E_MAGIC:
				{
					CCMaze.cJewels[Row][Col].setJewelsType(8);
					CCMaze.cJewels[Row][Col].m_Prop = 5;
					break;
				}
				case E_CLR_1:
				{
					ExecEquip_CLR_1(Row, Col);
					break;
				}
				case E_BOMB_O:
				{
					CCExec_OBomb.setBomb_O(Row, Col);
					break;
				}
			}
		}

		private void ExecEquip_CLR_1(int Row, int Col)
		{
			// Clears only the first layer found, in the order mucus, ice, stone; a cell with no
			// jewel lowers the screen map instead, and a jewel is cleared only when its cell ctrl
			// is 3.
			if (CCExec_Scr.IsScrMucus(Row, Col))
			{
				CCExec_Scr.ClrAttr_Mucus(Row, Col);
				return;
			}
			if (CCExec_Scr.IsScrIce(Row, Col))
			{
				CCExec_Scr.ClrAttr_Ice(Row, Col);
				return;
			}
			if (CCExec_Scr.IsScrStone(Row, Col))
			{
				CCExec_Scr.ClrAttr_Stone(Row, Col);
				return;
			}

			if (CCMaze.cJewels[Row][Col] == null)
			{
				CCExec_Scr.SubScrMap(Row, Col);
				return;
			}

			if (CCMaze.getCellType(Row, Col, false, false) == -1)
				return;
			if (CCMaze.getCellCtrl(Row, Col) != 3)
				return;

			CCMaze.SetJewelsClr1(Row, Col, 0);
		}
	}

	public int m_BarX, m_BarY;

	public final int E_NULL = 0;
	public final int E_MAGIC = 1;
	public final int E_BOMB = 2;
	public final int E_CLR_H = 3;
	public final int E_CLR_V = 4;
	public final int E_CLR_1 = 5;
	public final int E_BOMB_O = 6;

	public final int SPD = 5;
	public final int SETOFF_X = 0;
	public final int SETOFF_Y = 60;

	/**
	 * Sprite id for each E_ type, indexed by the constants above.
	 */
	public final int[] E_ACTTBL = { -1, 51, 30, 37, 44, 23, 676 };

	public static final int[] NumTBL = { 795, 796, 797, 798, 799, 800, 801, 802, 803, 804, 805 };

	public static CCEquip[] cEquip;
	public static CCCtrl cCtrl;

	public final int EQUIPMAX = 3;

	public final int C_MOVE = 1;
	public final int C_HITA = 2;
	public final int C_HITB = 3;
	public final int C_WAIT = 4;
	public final int C_BACK = 5;
	public final int C_PUTIN = 6;

	public CCExec_Equip(CCMaze m)
	{
		// cEquip is static, so building a new instance replaces the slots of any earlier one.
		cEquip = new CCEquip[EQUIPMAX];
		Init();
	}

	public void Init()
	{
		cEquip[0] = null;
		cEquip[1] = null;
		cEquip[2] = null;
		cCtrl = null;
	}

	public void Run()
	{
		for (int i = 0; i < EQUIPMAX; i++)
		{
			if (cEquip[i] != null)
				cEquip[i].Run();
		}
		if (cCtrl != null)
			cCtrl.Run();
	}

	private void setCtrl(int Type, int X, int Y)
	{
		// E_NULL cancels any drag instead of starting one.
		if (Type == E_NULL)
		{
			cCtrl = null;
			return;
		}
		if (cCtrl == null)
		{
			cCtrl = new CCCtrl();
			cCtrl.Type = Type;
			cCtrl.X = X;
			cCtrl.Y = Y;
		}

	}

	private void AddEquipBar(int Type, int Num, int X, int Y)
	{
		// Fills the first free slot; when all three are taken the item is not added.
		for (int i = 0; i < EQUIPMAX; i++)
		{
			if (cEquip[i] == null)
			{
				cEquip[i] = new CCEquip();
				cEquip[i].Type = Type;
				cEquip[i].Num = Num;
				cEquip[i].X = X;
				cEquip[i].Y = Y;
				return;
			}
		}
	}

	private void SubEquipBar(int Type, int Num)
	{
		for (int i = 0; i < EQUIPMAX; i++)
		{
			if (cEquip[i] != null)
			{
				if (cEquip[i].Type == Type)
				{
					cEquip[i].Num--;
					if (cEquip[i].Num < 0)
						cEquip[i].Num = 0;
					return;
				}
			}
		}
	}

	public void setPos(int X, int Y)
	{
		m_BarX = X;
		m_BarY = Y;
	}
}
