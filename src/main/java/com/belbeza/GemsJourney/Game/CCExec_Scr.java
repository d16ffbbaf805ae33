/*
 * Keeps the shared board grid ScrMap, where each int holds a layer count in its low 16 bits and
 * obstacle attribute bits in its high 16 bits, and draws it. Init loads a stage table from CCData
 * into ScrMap and the CCMaze settings, then InitContour derives the ScrFlag border bits from which
 * cells are non-empty. Run is called each frame: ShowScr draws tiles and obstacles, ShowContour
 * draws borders, and RunCtrl advances the horizontal slide held in m_Pull_X. The static ClrAttr_*,
 * ClrScrAttr_*, SubScrMap and ExecBomb_* methods act on single cells, step obstacles down a level
 * or peel layers, and send effect messages through CCGameRenderer.cMSG at the cell's centre
 * coordinates.
 */
package com.belbeza.GemsJourney.Game;

import com.belbeza.GemsJourney.CCGameRenderer;
import com.belbeza.GemsJourney.Data.CCData;
import com.belbeza.GemsJourney.Data.CCGame;
import com.belbeza.GemsJourney.Function.CCPUB;
import com.rabbit.gbd.Gbd;

public class CCExec_Scr
{
	public CCMaze cMaze;

	/**
	 * Half-width of the alpha swing in ShowContour, so the border alpha runs from 0.4 up to 0.4 +
	 * ALPHAAREA = 1.0.
	 */
	public static final float ALPHAAREA = 0.6f;

	/**
	 * Splits each ScrMap entry: the high half holds obstacle bits and the low half the layer
	 * count, so M_ICE2 | 3 means second-level ice over three layers.
	 */
	public static final int ATTR_BIT = 0xFFFF0000;
	public static final int TYPE_BIT = 0x0000FFFF;

	// 地图层
	public static final int M_LAYER1 = 0x00000001; // 第一层
	public static final int M_LAYER2 = 0x00000002; // 第二层
	public static final int M_LAYER3 = 0x00000003; // 第三层
	public static final int M_LAYER4 = 0x00000004; // 第四层

	// 基本障碍物和宝石
	public static final int M_NULL = 0x00000000; // 此处没有任何障碍物和宝石
	/**
	 * Lives in the attribute half (bit 16), so SetScrAttr and clrUseOneAttr clear it together with
	 * the obstacles.
	 */
	public static final int M_UNINIT = 0x00010000; // 首次不能生成宝石

	// Ice冰冻
	public static final int M_ICE1 = 0x0080000; // 1阶冰冻
	/**
	 * Each ice level is its own bit, with level 3 on the lowest bit; ClrAttr_Ice steps a cell down
	 * only when exactly one ice bit is set.
	 */
	public static final int M_ICE2 = 0x0040000; // 2阶冰冻
	public static final int M_ICE3 = 0x0020000; // 3阶冰冻
	public static final int M_ICE = M_ICE1 | M_ICE2 | M_ICE3; // 冰冻

	// Lock封锁
	public static final int M_LOCK1 = 0x00400000; // 1阶封锁
	public static final int M_LOCK2 = 0x00200000; // 2阶封锁
	public static final int M_LOCK3 = 0x00100000; // 3阶封锁
	public static final int M_LOCK = M_LOCK1 | M_LOCK2 | M_LOCK3; // 封锁(基本障碍)

	// Stone岩石
	public static final int M_STONE1 = 0x02000000; // 1阶岩石
	public static final int M_STONE2 = 0x01000000; // 2阶岩石
	public static final int M_STONE3 = 0x00800000; // 3阶岩石
	public static final int M_STONE = M_STONE1 | M_STONE2 | M_STONE3; // 石块

	public static final int M_WALL = 0x04000000; // 墙壁(基本障碍)
	public static final int M_MUCUS = 0x08000000; // 粘液
	public static final int M_IRON = 0x10000000; // 铁块
	public static final int M_BOMB = 0x20000000; // 炸弹
	public static final int M_GHOST = 0x40000000; // 传送阵

	// 组合障碍
	public static final int M_USEONE = M_IRON | M_BOMB | M_GHOST | M_UNINIT; // 只能存在于某一场景宝石下的障碍
	/**
	 * IsScrCtrl tests against this mask and IsScrValid against M_INVALID. A locked or iced cell is
	 * therefore valid, so a gem may be generated there, but it is not controllable; stone, wall or
	 * mucus fail both tests.
	 */
	public static final int M_NOCTRL = M_ICE | M_LOCK | M_STONE | M_WALL | M_MUCUS; // 任何状态宝石都无法控制
	public static final int M_INVALID = M_STONE | M_WALL | M_MUCUS; // 该场景下不能生成宝石

	// 地图配置信息
	public static final int T_PLAYMODE = 0; // 玩法
	public static final int T_CONDITION = 1; // 胜利条件
	public static final int T_JEWELSNUM = 2; // 宝石可消除数量
	public static final int T_GAMETIME = 3; // 游戏时间
	public static final int T_MOVENUM = 3;
	public static final int T_SCORENODE1 = 4; // 3个评分点
	public static final int T_SCORENODE2 = 5;
	public static final int T_SCORENODE3 = 6;

	/**
	 * Rows loaded for the current stage: rows 0..Sum_R-1 are the map, and the last row, index
	 * Sum_R, holds the stage settings read in Init.
	 */
	public static int[][] LevelDataTBL;
	/**
	 * Static so that the static clear and test methods can reach them; each constructor call
	 * allocates fresh arrays, replacing those of any earlier instance.
	 */
	public static int[][] ScrMap, ScrFlag;

	/**
	 * Loop counters shared by ShowScr, ShowContour, Init, InitObstacle and clrUseOneAttr; after
	 * any of these runs they only hold the last visited cell.
	 */
	public int C;
	public int R;

	/**
	 * Map size of the loaded stage, copied into CCMaze.m_Sum_R and m_Sum_C by getLevelTBL.
	 */
	public static int Sum_R;
	public static int Sum_C;

	/**
	 * Fixed capacity of ScrMap and ScrFlag: 10 rows by 8 columns. A stage map larger than this
	 * cannot be copied in by Init.
	 */
	public static final int MAP_EC = 8;
	public static final int MAP_ER = 10;

	/**
	 * Rate passed to CCPUB.getDeltaTime_H in RunCtrl to advance m_Pull_X.
	 */
	public final int PULLSPEED = 20;

	// 挤在一起的状态
	public final int S_O_LUA = 2; // 外边的LUA
	public final int S_O_RUA = 4; // 外边的RUA
	public final int S_O_LDA = 8; // 外边的LDA
	public final int S_O_RDA = 16; // 外边的RDA

	public final int S_I_LUA = 32; // 里边的LUA
	public final int S_I_RUA = 64; // 里边的RUA
	public final int S_I_LDA = 128; // 里边的LDA
	public final int S_I_RDA = 256; // 里边的RDA

	public final int S_O_U_1 = 512; // 上边的U1
	public final int S_O_U_2 = 1024; // 上边的U2
	public final int S_O_D_1 = 2048; // 下边的D1
	public final int S_O_D_2 = 4096; // 下边的D2

	public final int S_O_L_1 = 8192; // 左边的L
	public final int S_O_L_2 = 16384; // 左边的D
	public final int S_O_R_1 = 32768; // 右边的R
	public final int S_O_R_2 = 65536; // 右边的D

	// 挤在一起的显示Action
	public final int S_O_LUA_ACT = 222; // 外边的LUA
	public final int S_O_RUA_ACT = 223; // 外边的RUA
	public final int S_O_LDA_ACT = 224; // 外边的LDA
	public final int S_O_RDA_ACT = 225; // 外边的RDA

	public final int S_I_LUA_ACT = 226; // 里边的LUA
	public final int S_I_RUA_ACT = 227; // 里边的RUA
	public final int S_I_LDA_ACT = 228; // 里边的LDA
	public final int S_I_RDA_ACT = 229; // 里边的RDA

	public final int S_O_U_1_ACT = 230; // 上边的U1
	public final int S_O_U_2_ACT = 231; // 上边的U2
	public final int S_O_D_1_ACT = 232; // 下边的D1
	public final int S_O_D_2_ACT = 233; // 下边的D2

	public final int S_O_L_1_ACT = 234; // 左边的L1
	public final int S_O_L_2_ACT = 235; // 左边的L2
	public final int S_O_R_1_ACT = 236; // 右边的R1
	public final int S_O_R_2_ACT = 237; // 右边的R2

	public final int S_I_U_1_ACT = 238; // 上边的U1
	public final int S_I_U_2_ACT = 239; // 上边的U2
	public final int S_I_D_1_ACT = 240; // 下边的D1
	public final int S_I_D_2_ACT = 241; // 下边的D2

	public final int S_I_L_1_ACT = 242; // 左边的L1
	public final int S_I_L_2_ACT = 243; // 左边的L2
	public final int S_I_R_1_ACT = 244; // 右边的R1
	public final int S_I_R_2_ACT = 245; // 右边的R2

	public final int FALL_D1_ACT = 246; // 下落的D1
	public final int FALL_D2_ACT = 247; // 下落的D2
	public final int FALL_DL_ACT = 248; // 下落的DL
	public final int FALL_DR_ACT = 249; // 下落的DR

	public final int SPD = 0;
	public final int SPE = 1;

	/**
	 * Phase accumulator for the blinking borders; ShowContour recomputes m_Alpha from it on every
	 * call.
	 */
	public float m_Count;
	public float m_Alpha;
	/**
	 * Horizontal slide offset added to every drawn x: -480 when fully off-screen on entry, 0 when
	 * in place, 480 when slid out.
	 */
	public static int m_Pull_X;
	/**
	 * Chooses RunCtrl's clamp: toward 0 when true, toward 480 when false.
	 */
	public boolean m_isMoveIn;

	public CCExec_Scr(CCMaze cMaze)
	{
		this.cMaze = cMaze;

		ScrMap = new int[MAP_ER][MAP_EC];
		ScrFlag = new int[MAP_ER][MAP_EC];
	}

	/**
	 * Steps ice down one level (3 to 2 to 1 to none) and sends message 52 at the cell centre.
	 * SetScrAttr replaces the whole attribute half, so other attribute bits on the cell, such as
	 * M_BOMB or M_UNINIT, are cleared at the same time. Layers are kept.
	 */
	public static void ClrAttr_Ice(int r, int c)
	{
		if (IsScrIce(r, c))
		{
			switch (ScrMap[r][c] & M_ICE)
			{
			case M_ICE3:
				SetScrAttr(r, c, M_ICE2);
				CCGameRenderer.cMSG.SendMessage(52, 0, 0, 0, CCMaze.getCell_CX(c), CCMaze.getCell_CY(r));
				break;
			case M_ICE2:
				SetScrAttr(r, c, M_ICE1);
				CCGameRenderer.cMSG.SendMessage(52, 0, 0, 0, CCMaze.getCell_CX(c), CCMaze.getCell_CY(r));
				break;
			case M_ICE1:
				SetScrAttr(r, c, M_NULL);
				CCGameRenderer.cMSG.SendMessage(52, 0, 0, 0, CCMaze.getCell_CX(c), CCMaze.getCell_CY(r));
				break;
			}
		}
	}

	/**
	 * Steps locks down the same way, with message 51 whose second argument is the level just
	 * removed: 3, 2 or 1.
	 */
	public static void ClrAttr_Lock(int r, int c)
	{
		if (IsScrLock(r, c))
		{
			switch (ScrMap[r][c] & M_LOCK)
			{
			case M_LOCK3:
				SetScrAttr(r, c, M_LOCK2);
				CCGameRenderer.cMSG.SendMessage(51, 3, 0, 0, CCMaze.getCell_CX(c), CCMaze.getCell_CY(r));
				break;
			case M_LOCK2:
				SetScrAttr(r, c, M_LOCK1);
				CCGameRenderer.cMSG.SendMessage(51, 2, 0, 0, CCMaze.getCell_CX(c), CCMaze.getCell_CY(r));
				break;
			case M_LOCK1:
				SetScrAttr(r, c, M_NULL);
				CCGameRenderer.cMSG.SendMessage(51, 1, 0, 0, CCMaze.getCell_CX(c), CCMaze.getCell_CY(r));
				break;
			}
		}
	}

	/**
	 * Mucus goes in one hit, but only when CCExec_OMucus.IsExecClr allows it for this cell. Its
	 * flag is reset to false first, even when the clear is refused.
	 */
	public static void ClrAttr_Mucus(int r, int c)
	{
		if (IsScrMucus(r, c))
		{
			CCExec_OMucus.setFlag(false);

			if (!CCExec_OMucus.IsExecClr(r, c))
			{
				return;
			}

			SetScrAttr(r, c, M_NULL);
			CCGameRenderer.cMSG.SendMessage(14, 0, 0, 0, CCMaze.getCell_CX(c), CCMaze.getCell_CY(r));
		}
	}

	/**
	 * Steps stone from 3 to 2 to 1, sending message 55 on each crack and message 54 when the last
	 * level breaks.
	 */
	public static void ClrAttr_Stone(int r, int c)
	{
		if (IsScrStone(r, c))
		{
			switch (ScrMap[r][c] & M_STONE)
			{
			case M_STONE3:
				SetScrAttr(r, c, M_STONE2);
				CCGameRenderer.cMSG.SendMessage(55, 0, 0, 0, CCMaze.getCell_CX(c), CCMaze.getCell_CY(r));
				break;
			case M_STONE2:
				SetScrAttr(r, c, M_STONE1);
				CCGameRenderer.cMSG.SendMessage(55, 0, 0, 0, CCMaze.getCell_CX(c), CCMaze.getCell_CY(r));
				break;
			case M_STONE1:
				SetScrAttr(r, c, M_NULL);
				CCGameRenderer.cMSG.SendMessage(54, 0, 0, 0, CCMaze.getCell_CX(c), CCMaze.getCell_CY(r));
				break;
			}
		}
	}

	/**
	 * Handles a direct hit on a cell. SubScrMap runs before the obstacle clears, so a cell under
	 * an obstacle loses only the obstacle now and its layer on a later hit. Each clearer wipes the
	 * whole attribute half, so once one fires the later checks find nothing; the order mucus,
	 * lock, ice, stone decides which one reacts.
	 */
	public static void ClrScrAttr_1(int r, int c)
	{
		SubScrMap(r, c);

		ClrAttr_Mucus(r, c);
		ClrAttr_Lock(r, c);
		ClrAttr_Ice(r, c);
		ClrAttr_Stone(r, c);
	}

	/**
	 * Applies a clear's side effect to the four orthogonal neighbours: mucus, ice and stone there
	 * are stepped down, but locks and layers are not. With IsExecClr true it acts only when the
	 * jewel at (r, c) has flag bit 0x200 set. That path reads CCMaze.cJewels[r][c], so the cell
	 * needs a jewel.
	 */
	public static void ClrScrAttr_4(int r, int c, boolean IsExecClr)
	{
		if (IsExecClr)
		{
			if ((CCMaze.cJewels[r][c].m_Flag & 0x200) != 0x200)
			{
				return;
			}
		}

		ClrScrAttr_4Sub(r + 1, c);
		ClrScrAttr_4Sub(r - 1, c);
		ClrScrAttr_4Sub(r, c + 1);
		ClrScrAttr_4Sub(r, c - 1);
	}

	/**
	 * Neighbours outside the board are skipped using CCMaze's play size m_Map_R and m_Map_C, not
	 * the ScrMap capacity.
	 */
	public static void ClrScrAttr_4Sub(int r, int c)
	{
		if (r < 0 || r >= CCMaze.m_Map_R || c < 0 || c >= CCMaze.m_Map_C)
		{
			return;
		}

		ClrAttr_Mucus(r, c);
		ClrAttr_Ice(r, c);
		ClrAttr_Stone(r, c);
	}

	/**
	 * Visits the 3x3 block centred on (r, c), including the centre.
	 */
	public static void ExecBomb_O(int r, int c)
	{
		ExecBomb_OSub(r - 1, c - 1);
		ExecBomb_OSub(r - 1, c + 0);
		ExecBomb_OSub(r - 1, c + 1);

		ExecBomb_OSub(r + 0, c - 1);
		ExecBomb_OSub(r, c);
		ExecBomb_OSub(r + 0, c + 1);

		ExecBomb_OSub(r + 1, c - 1);
		ExecBomb_OSub(r + 1, c + 0);
		ExecBomb_OSub(r + 1, c + 1);
	}

	/**
	 * Sends message 17 for a visited cell only if it is on the board, non-empty, and has either no
	 * attribute or exactly first-level ice. Cells with any other obstacle bit, or ice plus another
	 * bit, get no message. Nothing in ScrMap changes here.
	 */
	public static void ExecBomb_OSub(int r, int c)
	{
		if (r < 0 || r >= CCMaze.m_Map_R || c < 0 || c >= CCMaze.m_Map_C)
		{
			return;
		}

		if (IsScrNull(r, c))
		{
			return;
		}

		int Attr = GetScrAttr(r, c);

		if (Attr == M_NULL || Attr == CCExec_Scr.M_ICE1)
		{
			CCGameRenderer.cMSG.SendMessage(17, 0, 0, 0, CCMaze.getCell_CX(c), CCMaze.getCell_CY(r));
		}
	}

	public static int GetScrAttr(int r, int c)
	{
		return ScrMap[r][c] & ATTR_BIT;
	}

	/**
	 * Stone and mucus give 0 and every other attribute value gives 2; ShowScr passes this as the
	 * last writeSprite argument for the obstacle sprite.
	 */
	private int GetScrAttrSPD(int r, int c)
	{
		switch (GetScrAttr(r, c))
		{
		case M_STONE1:
		case M_STONE2:
		case M_STONE3:
		case M_MUCUS:
			return 0;
		}

		return 2;
	}

	public static int GetScrLayer(int r, int c)
	{
		return ScrMap[r][c] & TYPE_BIT;
	}

	/**
	 * Rebuilds ScrFlag over the whole 10x8 capacity from occupancy alone, where any non-zero
	 * ScrMap value counts, so it must run after ScrMap is filled, as at the end of Init. For
	 * example, a lone occupied cell with empty neighbours gets all four outer corners, 2|4|8|16 =
	 * 30, and no edge bits.
	 */
	private void InitContour()
	{
		boolean IsCenter_E, IsUpLeft_E, IsUpRight_E, IsDownLeft_E, IsDownRight_E;

		boolean IsUp_E, IsRight_E;
		boolean IsDown_E, IsLeft_E;

		for (int r = 0; r < MAP_ER; r++)
		{
			for (int c = 0; c < MAP_EC; c++)
			{
				// Cleared first because the flags below are only ORed in.
				ScrFlag[r][c] = 0;

				IsCenter_E = InitContourSub(r, c);

				IsUpLeft_E = InitContourSub(r - 1, c - 1);
				IsUpRight_E = InitContourSub(r - 1, c + 1);
				IsDownLeft_E = InitContourSub(r + 1, c - 1);
				IsDownRight_E = InitContourSub(r + 1, c + 1);

				/* --------------------------------------------------- */

				IsUp_E = InitContourSub(r - 1, c);
				IsRight_E = InitContourSub(r, c + 1);
				IsDown_E = InitContourSub(r + 1, c);
				IsLeft_E = InitContourSub(r, c - 1);

				/* --------------------------------------------------- */

				if (IsCenter_E)
				{
					// Outer corner: both sides and the diagonal between them are empty.
					if (!IsUpLeft_E && !IsLeft_E && !IsUp_E)
					{
						ScrFlag[r][c] |= S_O_LUA;
					}

					if (!IsUpRight_E && !IsRight_E && !IsUp_E)
					{
						ScrFlag[r][c] |= S_O_RUA;
					}

					if (!IsDownLeft_E && !IsLeft_E && !IsDown_E)
					{
						ScrFlag[r][c] |= S_O_LDA;
					}

					if (!IsDownRight_E && !IsRight_E && !IsDown_E)
					{
						ScrFlag[r][c] |= S_O_RDA;
					}
				}
				else
				{
					// Inner corner on an empty cell: the two orthogonal neighbours are occupied;
					// the diagonal is not checked.
					if (IsLeft_E && IsUp_E)
					{
						ScrFlag[r][c] |= S_I_LUA;
					}

					if (IsRight_E && IsUp_E)
					{
						ScrFlag[r][c] |= S_I_RUA;
					}

					if (IsLeft_E && IsDown_E)
					{
						ScrFlag[r][c] |= S_I_LDA;
					}

					if (IsRight_E && IsDown_E)
					{
						ScrFlag[r][c] |= S_I_RDA;
					}
				}

				/* --------------------------------------------------- */

				if (IsCenter_E)
				{
					// Edge pieces where the border continues from a neighbour. For example,
					// S_O_U_1 is set when the cell to the left is occupied but the cells above and
					// above-left are not, so the top edge runs on from the left.
					if (!IsUpLeft_E && IsLeft_E && !IsUp_E)
					{
						ScrFlag[r][c] |= S_O_U_1;
					}

					if (!IsUpRight_E && IsRight_E && !IsUp_E)
					{
						ScrFlag[r][c] |= S_O_U_2;
					}

					if (!IsDownLeft_E && IsLeft_E && !IsDown_E)
					{
						ScrFlag[r][c] |= S_O_D_1;
					}

					if (!IsDownRight_E && IsRight_E && !IsDown_E)
					{
						ScrFlag[r][c] |= S_O_D_2;
					}

					/* --------------------------------------------------- */

					if (!IsUpLeft_E && !IsLeft_E && IsUp_E)
					{
						ScrFlag[r][c] |= S_O_L_1;
					}

					if (!IsDownLeft_E && !IsLeft_E && IsDown_E)
					{
						ScrFlag[r][c] |= S_O_L_2;
					}

					if (!IsUpRight_E && !IsRight_E && IsUp_E)
					{
						ScrFlag[r][c] |= S_O_R_1;
					}

					if (!IsDownRight_E && !IsRight_E && IsDown_E)
					{
						ScrFlag[r][c] |= S_O_R_2;
					}
				}
			}
		}
	}

	/**
	 * Positions outside the 10x8 grid count as empty, so cells on the grid's edge get outer
	 * borders on their open sides.
	 */
	private boolean InitContourSub(int r, int c)
	{
		if (r < 0)
		{
			return false;
		}

		if (r >= MAP_ER)
		{
			return false;
		}

		if (c < 0)
		{
			return false;
		}

		if (c >= MAP_EC)
		{
			return false;
		}

		return (ScrMap[r][c] != M_NULL);
	}

	public static boolean IsScrIce(int r, int c)
	{
		return ((GetScrAttr(r, c) & M_ICE) != 0);
	}

	public static boolean IsScrLock(int r, int c)
	{
		return ((GetScrAttr(r, c) & M_LOCK) != 0);
	}

	public static boolean IsScrMucus(int r, int c)
	{
		return ((GetScrAttr(r, c) & M_MUCUS) != 0);
	}

	/**
	 * True for a non-empty cell with no ice, lock, stone, wall or mucus bit. A cell holding only
	 * layers, or only M_BOMB, M_GHOST, M_IRON or M_UNINIT bits, counts as controllable.
	 */
	public static boolean IsScrCtrl(int r, int c)
	{
		if (ScrMap[r][c] == M_NULL)
		{
			return false;
		}

		return (ScrMap[r][c] & M_NOCTRL) == 0;
	}

	public static boolean IsScrNull(int r, int c)
	{
		return ScrMap[r][c] == M_NULL;
	}

	public static boolean IsScrStone(int r, int c)
	{
		return ((GetScrAttr(r, c) & M_STONE) != 0);
	}

	/**
	 * Works like IsScrCtrl, but only stone, wall and mucus disqualify a cell; a locked cell with
	 * one layer is valid but not controllable.
	 */
	public static boolean IsScrValid(int r, int c)
	{
		if (ScrMap[r][c] == M_NULL)
		{
			return false;
		}

		return (ScrMap[r][c] & M_INVALID) == 0;
	}

	public static boolean IsScrWall(int r, int c)
	{
		return ((GetScrAttr(r, c) & M_WALL) != 0);
	}

	public static boolean IsUnInit(int r, int c)
	{
		return (ScrMap[r][c] & M_UNINIT) != 0;
	}

	/**
	 * Advances the slide by frame time and clamps it. Moving in, it climbs from -480 and stops at
	 * 0; moving out, it climbs from its current value and stops at 480.
	 */
	private void RunCtrl()
	{
		m_Pull_X += CCPUB.getDeltaTime_H(PULLSPEED);

		if (m_isMoveIn)
		{
			if (m_Pull_X >= 0)
			{
				m_Pull_X = 0;
			}
		}
		else
		{
			if (m_Pull_X >= 480)
			{
				m_Pull_X = 480;
			}
		}
	}

	/**
	 * Replaces every attribute bit with Attr while keeping the layer count, so passing M_NULL
	 * strips all obstacles and also the bomb, ghost, iron and uninit bits.
	 */
	public static void SetScrAttr(int r, int c, int Attr)
	{
		ScrMap[r][c] &= TYPE_BIT;
		ScrMap[r][c] |= Attr;
	}

	/**
	 * Draws the border sprites from ScrFlag over the visible range, shifted by the scene dash, the
	 * map scroll offset and m_Pull_X. m_Alpha follows a triangle wave: m_Count 0 gives |0 - 0.6| +
	 * 0.4 = 1.0, 0.6 gives 0.4, and 1.2 wraps back to 1.0.
	 */
	private void ShowContour()
	{

		int Card_X, Card_Y;
		int Card_ItemY;

		m_Count += CCPUB.getDeltaTime_H(0.015f);
		m_Alpha = Math.abs((m_Count % (2 * ALPHAAREA)) - ALPHAAREA) + 0.4f;

		for (R = CCMaze.m_Beg_R; R < CCMaze.m_Map_R + CCMaze.m_Extend_R; R++)
		{
			for (C = CCMaze.m_Beg_C; C < CCMaze.m_Map_C + CCMaze.m_Extend_C; C++)
			{
				Card_X = CCMaze.getCell_CX(C) + CCGame.g_SceneDash_X - CCMaze.m_Offset_X + m_Pull_X;
				Card_Y = CCMaze.getCell_CY(R) + CCGame.g_SceneDash_Y - CCMaze.m_Offset_Y;
				// Y of the row below, used where a border belonging to the next row is drawn from
				// this cell.
				Card_ItemY = CCMaze.getCell_CY(R + 1) + CCGame.g_SceneDash_Y - CCMaze.m_Offset_Y;

				// In play mode 3, a different set is drawn for cells at or below the column's
				// CCMode_Fall.LowestRowBuff row when OutBuff for that column is non-zero. There,
				// bottom edges and lower outer corners become FALL sprites blended with m_Alpha,
				// and this cell's upper inner corners are not drawn; the next row's upper inner
				// corners are drawn here instead.
				if (CCMaze.m_PlayMode == 3 && R >= CCMode_Fall.LowestRowBuff[C] && CCMode_Fall.OutBuff[C] != 0)
				{
					if ((ScrFlag[R][C] & S_O_LUA) == S_O_LUA)
					{
						Gbd.canvas.writeSprite(S_O_LUA_ACT, Card_X, Card_Y, 0);
					}

					if ((ScrFlag[R][C] & S_O_RUA) == S_O_RUA)
					{
						Gbd.canvas.writeSprite(S_O_RUA_ACT, Card_X, Card_Y, 0);
					}

					/* --------------------------------------------------- */

					if ((ScrFlag[R][C] & S_I_LDA) == S_I_LDA)
					{
						Gbd.canvas.writeSprite(S_I_LDA_ACT, Card_X, Card_Y, 0);
					}

					if ((ScrFlag[R][C] & S_I_RDA) == S_I_RDA)
					{
						Gbd.canvas.writeSprite(S_I_RDA_ACT, Card_X, Card_Y, 0);
					}

					if ((ScrFlag[R][C] & S_O_U_1) == S_O_U_1)
					{
						Gbd.canvas.writeSprite(S_O_U_1_ACT, Card_X, Card_Y, 0);
					}

					if ((ScrFlag[R][C] & S_O_U_2) == S_O_U_2)
					{
						Gbd.canvas.writeSprite(S_O_U_2_ACT, Card_X, Card_Y, 0);
					}

					/* --------------------------------------------------- */

					if ((ScrFlag[R][C] & S_O_L_1) == S_O_L_1)
					{
						Gbd.canvas.writeSprite(S_O_L_1_ACT, Card_X, Card_Y, 0);
					}

					if ((ScrFlag[R][C] & S_O_L_2) == S_O_L_2)
					{
						Gbd.canvas.writeSprite(S_O_L_2_ACT, Card_X, Card_Y, 0);
					}

					if ((ScrFlag[R][C] & S_O_R_1) == S_O_R_1)
					{
						Gbd.canvas.writeSprite(S_O_R_1_ACT, Card_X, Card_Y, 0);
					}

					if ((ScrFlag[R][C] & S_O_R_2) == S_O_R_2)
					{
						Gbd.canvas.writeSprite(S_O_R_2_ACT, Card_X, Card_Y, 0);
					}

					/* --------------------------------------------------- */

					if ((ScrFlag[R][C] & S_O_D_1) == S_O_D_1)
					{
						Gbd.canvas.writeSprite(FALL_D1_ACT, Card_X, Card_Y, 0, 1f, 1f, 1f, m_Alpha, 1f, 1f, 0f, false, false);
						Gbd.canvas.writeSprite(FALL_DL_ACT, Card_X, Card_Y, 1);
					}

					if ((ScrFlag[R][C] & S_O_D_2) == S_O_D_2)
					{
						Gbd.canvas.writeSprite(FALL_D2_ACT, Card_X, Card_Y, 0, 1f, 1f, 1f, m_Alpha, 1f, 1f, 0f, false, false);
						Gbd.canvas.writeSprite(FALL_DR_ACT, Card_X, Card_Y, 1);
					}

					/* --------------------------------------------------- */

					if ((ScrFlag[R][C] & S_O_LDA) == S_O_LDA)
					{
						Gbd.canvas.writeSprite(S_O_L_2_ACT, Card_X, Card_Y, 0);
						Gbd.canvas.writeSprite(FALL_D1_ACT, Card_X, Card_Y, 0, 1f, 1f, 1f, m_Alpha, 1f, 1f, 0f, false, false);
						Gbd.canvas.writeSprite(FALL_DL_ACT, Card_X, Card_Y, 1);
					}

					if ((ScrFlag[R][C] & S_O_RDA) == S_O_RDA)
					{
						Gbd.canvas.writeSprite(S_O_R_2_ACT, Card_X, Card_Y, 0);
						Gbd.canvas.writeSprite(FALL_D2_ACT, Card_X, Card_Y, 0, 1f, 1f, 1f, m_Alpha, 1f, 1f, 0f, false, false);
						Gbd.canvas.writeSprite(FALL_DR_ACT, Card_X, Card_Y, 1);
					}

					// Stops before reading ScrFlag for a row beyond the play rows.
					if ((R + 1) >= CCMaze.m_Map_R)
					{
						continue;
					}

					// The inner corner of the cell below is drawn from this cell. Its side piece
					// sits at the next row's y, while the fall sprites stay at this row's y, moved
					// 8 pixels (right for the left corner, left for the right one).
					if ((ScrFlag[R + 1][C] & S_I_LUA) == S_I_LUA)
					{
						Gbd.canvas.writeSprite(S_I_L_1_ACT, Card_X, Card_ItemY, 0);
						Gbd.canvas.writeSprite(FALL_D1_ACT, Card_X, Card_Y, 0, 1f, 1f, 1f, m_Alpha, 1f, 1f, 0f, false, false);
						Gbd.canvas.writeSprite(FALL_DL_ACT, Card_X + 8, Card_Y, 1);
					}

					if ((ScrFlag[R + 1][C] & S_I_RUA) == S_I_RUA)
					{
						Gbd.canvas.writeSprite(S_I_R_1_ACT, Card_X, Card_ItemY, 0);
						Gbd.canvas.writeSprite(FALL_D2_ACT, Card_X, Card_Y, 0, 1f, 1f, 1f, m_Alpha, 1f, 1f, 0f, false, false);
						Gbd.canvas.writeSprite(FALL_DR_ACT, Card_X - 8, Card_Y, 1);
					}

					// Skips the normal drawing below so no border is drawn twice.
					continue;
				}

				if ((ScrFlag[R][C] & S_O_LUA) == S_O_LUA)
				{
					Gbd.canvas.writeSprite(S_O_LUA_ACT, Card_X, Card_Y, 0);
				}

				if ((ScrFlag[R][C] & S_O_RUA) == S_O_RUA)
				{
					Gbd.canvas.writeSprite(S_O_RUA_ACT, Card_X, Card_Y, 0);
				}

				if ((ScrFlag[R][C] & S_O_LDA) == S_O_LDA)
				{
					Gbd.canvas.writeSprite(S_O_LDA_ACT, Card_X, Card_Y, 0);
				}

				if ((ScrFlag[R][C] & S_O_RDA) == S_O_RDA)
				{
					Gbd.canvas.writeSprite(S_O_RDA_ACT, Card_X, Card_Y, 0);
				}

				/* --------------------------------------------------- */

				if ((ScrFlag[R][C] & S_I_LUA) == S_I_LUA)
				{
					Gbd.canvas.writeSprite(S_I_LUA_ACT, Card_X, Card_Y, 0);
				}

				if ((ScrFlag[R][C] & S_I_RUA) == S_I_RUA)
				{
					Gbd.canvas.writeSprite(S_I_RUA_ACT, Card_X, Card_Y, 0);
				}

				if ((ScrFlag[R][C] & S_I_LDA) == S_I_LDA)
				{
					Gbd.canvas.writeSprite(S_I_LDA_ACT, Card_X, Card_Y, 0);
				}

				if ((ScrFlag[R][C] & S_I_RDA) == S_I_RDA)
				{
					Gbd.canvas.writeSprite(S_I_RDA_ACT, Card_X, Card_Y, 0);
				}

				/* --------------------------------------------------- */

				if ((ScrFlag[R][C] & S_O_U_1) == S_O_U_1)
				{
					Gbd.canvas.writeSprite(S_O_U_1_ACT, Card_X, Card_Y, 0);
				}

				if ((ScrFlag[R][C] & S_O_U_2) == S_O_U_2)
				{
					Gbd.canvas.writeSprite(S_O_U_2_ACT, Card_X, Card_Y, 0);
				}

				if ((ScrFlag[R][C] & S_O_D_1) == S_O_D_1)
				{
					Gbd.canvas.writeSprite(S_O_D_1_ACT, Card_X, Card_Y, 0);
				}

				if ((ScrFlag[R][C] & S_O_D_2) == S_O_D_2)
				{
					Gbd.canvas.writeSprite(S_O_D_2_ACT, Card_X, Card_Y, 0);
				}

				/* --------------------------------------------------- */

				if ((ScrFlag[R][C] & S_O_L_1) == S_O_L_1)
				{
					Gbd.canvas.writeSprite(S_O_L_1_ACT, Card_X, Card_Y, 0);
				}

				if ((ScrFlag[R][C] & S_O_L_2) == S_O_L_2)
				{
					Gbd.canvas.writeSprite(S_O_L_2_ACT, Card_X, Card_Y, 0);
				}

				if ((ScrFlag[R][C] & S_O_R_1) == S_O_R_1)
				{
					Gbd.canvas.writeSprite(S_O_R_1_ACT, Card_X, Card_Y, 0);
				}

				if ((ScrFlag[R][C] & S_O_R_2) == S_O_R_2)
				{
					Gbd.canvas.writeSprite(S_O_R_2_ACT, Card_X, Card_Y, 0);
				}
			}
		}
	}

	/**
	 * Draws each visible cell's layer tile, then its obstacle on top. Cells with a layer count of
	 * 0 are skipped entirely, even if they carry attribute bits.
	 */
	private void ShowScr()
	{
		int Card_X, Card_Y;

		for (R = CCMaze.m_Beg_R; R < CCMaze.m_Map_R + CCMaze.m_Extend_R; R++)
		{
			for (C = CCMaze.m_Beg_C; C < CCMaze.m_Map_C + CCMaze.m_Extend_C; C++)
			{
				// M_LAYER1 - 1 is 0, so only cells with no layers are skipped.
				if (GetScrLayer(R, C) <= M_LAYER1 - 1)
				{
					continue;
				}

				Card_X = CCMaze.getCell_CX(C) + CCGame.g_SceneDash_X + m_Pull_X;
				Card_Y = CCMaze.getCell_CY(R) + CCGame.g_SceneDash_Y;

				Gbd.canvas.writeSprite(getScrLayerAct(R, C), Card_X - CCMaze.m_Offset_X, Card_Y - CCMaze.m_Offset_Y, 0);

				if (GetScrAttr(R, C) == M_NULL)
				{
					continue;
				}

				int Cur_SPD = GetScrAttrSPD(R, C);

				if (IsScrMucus(R, C))
				{
					// ShowMucus returns true when it has drawn the mucus itself; otherwise the
					// default sprite 716 is drawn with CCExec_OMucus's current scale.
					if (cMaze.cMucus.ShowMucus(R, C, Cur_SPD))
					{
						continue;
					}
					Gbd.canvas.writeSprite(716, Card_X - CCMaze.m_Offset_X, Card_Y - CCMaze.m_Offset_Y, Cur_SPD, 1f, 1f, 1f, 1f, CCExec_OMucus.m_ScaleA, CCExec_OMucus.m_ScaleB, 0f, false, false);
				}
				else
				{
					// getScrAttrAct gives -1 for attribute values it does not list, such as bomb,
					// ghost, iron or uninit bits, or several bits together.
					Gbd.canvas.writeSprite(getScrAttrAct(R, C), Card_X - CCMaze.m_Offset_X, Card_Y - CCMaze.m_Offset_Y, Cur_SPD);
				}
			}
		}
	}

	/**
	 * Peels one layer from a cell with no obstacle; layer 1 is the floor and is never removed.
	 * Example: layer 3 sends message 2 with tile sprite 154, the sprite of the layer being
	 * removed, then ScrMap goes from 3 to 2. The attribute half is zero and the layer is above 1,
	 * so the decrement cannot borrow into the attribute bits.
	 */
	public static void SubScrMap(int r, int c)
	{
		if (GetScrAttr(r, c) != M_NULL)
		{
			return;
		}

		if (GetScrLayer(r, c) <= M_LAYER1)
		{
			return;
		}

		CCGameRenderer.cMSG.SendMessage(2, getScrLayerAct(r, c), 0, 0, CCMaze.getCell_CX(c), CCMaze.getCell_CY(r));
		ScrMap[r][c]--;
	}

	/**
	 * The stage table has one settings row after the map rows, so the map height is length - 1.
	 * The width is taken from row 1, so the table needs at least two rows.
	 */
	private void getLevelTBL()
	{
		LevelDataTBL = CCData.getLevelData(CCGame.g_GameStage);

		Sum_R = LevelDataTBL.length - 1;
		Sum_C = LevelDataTBL[1].length;

		CCMaze.m_Sum_R = Sum_R;
		CCMaze.m_Sum_C = Sum_C;
	}

	/**
	 * Maps a single obstacle attribute to its sprite; only exact single-bit values match.
	 */
	private int getScrAttrAct(int r, int c)
	{
		switch (GetScrAttr(r, c))
		{
		default:
			return -1;
		case CCExec_Scr.M_ICE1:
			return 462;
		case CCExec_Scr.M_ICE2:
			return 463;
		case CCExec_Scr.M_ICE3:
			return 464;
		case CCExec_Scr.M_LOCK1:
			return 457;
		case CCExec_Scr.M_LOCK2:
			return 456;
		case CCExec_Scr.M_LOCK3:
			return 455;
		case CCExec_Scr.M_MUCUS:
			return 716;
		case CCExec_Scr.M_STONE1:
			return 481;
		case CCExec_Scr.M_STONE2:
			return 480;
		case CCExec_Scr.M_STONE3:
			return 479;
		case CCExec_Scr.M_WALL:
			return 506;
		}
	}

	/**
	 * Maps layer counts 1 to 4 to tile sprites; any other count gives -1.
	 */
	public static int getScrLayerAct(int r, int c)
	{
		switch (GetScrLayer(r, c))
		{
		default:
			return -1;
		case CCExec_Scr.M_LAYER1:
			return 156;
		case CCExec_Scr.M_LAYER2:
			return 155;
		case CCExec_Scr.M_LAYER3:
			return 154;
		case CCExec_Scr.M_LAYER4:
			return 153;
		}
	}

	/**
	 * Loads the current stage. It copies the map into ScrMap, writing only the Sum_R x Sum_C
	 * corner so other cells keep their previous value, then reads the settings row at index Sum_R.
	 * Columns used there: 0 play mode, 4 win condition, 5 condition data, 6 jewels max, 7-9 score
	 * nodes, 10-15 three obstacle pairs, 16-18 task info.
	 */
	public void Init()
	{
		getLevelTBL();

		for (R = 0; R < CCMaze.m_Sum_R; R++)
		{
			for (C = 0; C < CCMaze.m_Sum_C; C++)
			{
				ScrMap[R][C] = LevelDataTBL[R][C];
			}
		}

		CCMaze.m_PlayMode = LevelDataTBL[Sum_R][T_PLAYMODE];
		CCMaze.m_PlayCondition = LevelDataTBL[Sum_R][4];
		CCMaze.m_JewelsMax = LevelDataTBL[Sum_R][6];

		// 评分点
		CCMaze.m_ScoreNode[0] = LevelDataTBL[Sum_R][7];
		CCMaze.m_ScoreNode[1] = LevelDataTBL[Sum_R][8];
		CCMaze.m_ScoreNode[2] = LevelDataTBL[Sum_R][9];

		// 任务信息
		CCMaze.m_TaskInfo[0] = LevelDataTBL[Sum_R][16];
		CCMaze.m_TaskInfo[1] = LevelDataTBL[Sum_R][17];
		CCMaze.m_TaskInfo[2] = LevelDataTBL[Sum_R][18];

		// The first score node is the initial target.
		CCMaze.m_TarScore = CCMaze.m_ScoreNode[0];

		// Condition 1 reads column 5 as a move count.
		if (CCMaze.m_PlayCondition == 1)
		{
			CCCondition_Move.setMove(LevelDataTBL[Sum_R][5]);
		}

		if (CCMaze.m_PlayCondition == 2)
		{
			int nData = LevelDataTBL[Sum_R][5];

			// Condition 2 packs column 5: bits 24-31 and 16-23 are the two delay arguments, and
			// the low 16 bits are four decimal digits mm:ss, one per nibble. Example: a low half
			// of 0x0130 gives minutes 0*10+1 = 1 and seconds 3*10+0 = 30, so the time is 1*MM +
			// 30*SS.
			CCCondition_Time.setDelay((nData >> 24) & 0xFF, (nData >> 16) & 0xFF);
			CCCondition_Time.setTime((((nData >> 12) & 0x000F) * 10 + ((nData >> 8) & 0x000F)) * CCCondition_Time.MM + (((nData >> 4) & 0x000F) * 10 + (nData & 0x000F)) * CCCondition_Time.SS);
		}

		// cObstacle is initialised before it receives the three obstacle entries below.
		cMaze.cObstacle.Init();

		for (int i = 0; i < 3; i++)
		{
			// Each obstacle takes two columns, 10+2i and 11+2i. The second column packs two
			// counters, e.g. 0x0305 gives nMovePrev 3 and nMoveNext 5.
			int nData = LevelDataTBL[Sum_R][10 + i * 2 + 0];
			int nMoveCounter = LevelDataTBL[Sum_R][10 + i * 2 + 1];

			int nMovePrev = (nMoveCounter & 0xFF00) >> 8;
			int nMoveNext = nMoveCounter & 0x00FF;

			cMaze.cObstacle.setObstacle(nData, nMovePrev, nMoveNext);
		}

		// Counts the non-zero task entries, so three zeros give 0.
		CCMaze.m_TaskInfoNum = 0;

		if (CCMaze.m_TaskInfo[0] != 0)
		{
			CCMaze.m_TaskInfoNum++;
		}

		if (CCMaze.m_TaskInfo[1] != 0)
		{
			CCMaze.m_TaskInfoNum++;
		}

		if (CCMaze.m_TaskInfo[2] != 0)
		{
			CCMaze.m_TaskInfoNum++;
		}

		// Starts the board off-screen at -480 for the slide-in, then builds the borders now that
		// ScrMap is loaded.
		setMoveIn(true);
		InitContour();
	}

	/**
	 * Registers bombs and ghosts from the map bits, only for cells that already hold a jewel, so
	 * it must run after CCMaze.cJewels is filled.
	 */
	public void InitObstacle()
	{
		for (R = CCMaze.m_Beg_R; R < CCMaze.m_Map_R; R++)
		{
			for (C = CCMaze.m_Beg_C; C < CCMaze.m_Map_C; C++)
			{
				if (CCMaze.cJewels[R][C] == null)
				{
					continue;
				}

				if ((ScrMap[R][C] & M_BOMB) == M_BOMB)
				{
					CCExec_OBomb.setBomb_O(R, C);
				}

				if ((ScrMap[R][C] & M_GHOST) == M_GHOST)
				{
					cMaze.cGhost.setGhost(R, C);
				}
			}
		}
	}

	/**
	 * dir 1 asks whether the slide-in has finished (m_Pull_X at 0) and dir 2 whether the slide-out
	 * has (480); dir 3 is always true and any other value false.
	 */
	public boolean IsMoved(int dir)
	{
		if (dir == 1)
		{
			if (m_Pull_X == 0)
			{
				return true;
			}
		}
		else if (dir == 2)
		{
			if (m_Pull_X == 480)
			{
				return true;
			}
		}
		else if (dir == 3)
		{
			return true;
		}

		return false;
	}

	/**
	 * A layer count of 1 or 0 means no removable layer remains.
	 */
	public boolean IsOpened(int r, int c)
	{
		return GetScrLayer(r, c) <= M_LAYER1;
	}

	/**
	 * Draws with the current offset, then advances it; the return reports whether the slide-in
	 * reached 0 after this frame's step.
	 */
	public boolean Run()
	{
		ShowScr();
		ShowContour();

		RunCtrl();

		return IsMoved(1);
	}

	/**
	 * Clears iron, bomb, ghost and uninit bits in the play area; XOR with all ones is the bitwise
	 * complement of M_USEONE. Afterwards IsUnInit is false there and InitObstacle finds no bombs
	 * or ghosts.
	 */
	public void clrUseOneAttr()
	{
		for (R = CCMaze.m_Beg_R; R < CCMaze.m_Map_R; R++)
		{
			for (C = CCMaze.m_Beg_C; C < CCMaze.m_Map_C; C++)
			{
				ScrMap[R][C] &= (M_USEONE ^ 0xFFFFFFFF);
			}
		}
	}

	/**
	 * Finds the lowest non-empty row in column c by scanning up from the bottom play row. The scan
	 * stops above m_Beg_R, so if nothing is found the result stays m_Map_R - 1.
	 */
	public int getCellValid_D(int c)
	{
		int r = CCMaze.m_Map_R - 1;

		for (int r_ = r; r_ > CCMaze.m_Beg_R; r_--)
		{
			if (!IsScrNull(r_, c))
			{
				r = r_;
				break;
			}
		}

		return r;
	}

	/**
	 * Returns the leftmost non-empty column of row r, or 0 when the row is empty.
	 */
	public int getCellValid_L(int r)
	{
		int c = 0;

		for (int c_ = 0; c_ < CCMaze.m_Map_C; c_++)
		{
			if (!IsScrNull(r, c_))
			{
				c = c_;
				break;
			}
		}

		return c;
	}

	/**
	 * Returns the rightmost non-empty column, found by counting down from m_Map_C - 1; an empty
	 * row returns m_Map_C - 1.
	 */
	public int getCellValid_R(int r)
	{
		int c = CCMaze.m_Map_C - 1;

		for (int nCountC = 0; nCountC < CCMaze.m_Map_C; nCountC++)
		{
			int c_ = CCMaze.m_Map_C - nCountC - 1;

			if (!IsScrNull(r, c_))
			{
				c = c_;
				break;
			}
		}

		return c;
	}

	/**
	 * Returns the topmost non-empty row in column c, scanning from m_Beg_R; an empty column
	 * returns m_Beg_R.
	 */
	public int getCellValid_U(int c)
	{
		int r = CCMaze.m_Beg_R;

		for (int r_ = r; r_ < CCMaze.m_Map_R; r_++)
		{
			if (!IsScrNull(r_, c))
			{
				r = r_;
				break;
			}
		}

		return r;
	}

	/**
	 * Only moving in resets the offset to -480; moving out keeps the current offset, so the
	 * slide-out starts from wherever the board is.
	 */
	public void setMoveIn(boolean isMoveIn)
	{
		if (isMoveIn)
		{
			m_Pull_X = -480;
		}

		m_isMoveIn = isMoveIn;
	}
}
