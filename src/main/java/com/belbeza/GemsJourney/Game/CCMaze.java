/*
 * Keeps a 10-row by 8-column grid of jewels, each cell 58 pixels square with the grid's top-left
 * at (8, 74), and runs the per-frame sequence that updates it. Main first calls SetPara, which
 * reads the scroll result that the previous frame's JewelsSCR stored. Then, only while
 * CCGame.g_CurState is 6, it runs animation, falling, spawning, swapping, match checks, special
 * pieces, the result check and the active mode object in a fixed order. The grid and most flags
 * are static, so the helpers built in the constructor share this state with the maze. A clear has
 * two stages: SetJewelsClr1 moves a resting jewel (ctrl 3) to a pending clear (ctrl 5) with a
 * delay, and SetJewelsClr2 later moves it to ctrl 6 and triggers its effects.
 */
package com.belbeza.GemsJourney.Game;

import com.belbeza.GemsJourney.CCGameRenderer;
import com.belbeza.GemsJourney.Data.CCGame;
import com.belbeza.GemsJourney.Function.CCMedia;
import com.belbeza.GemsJourney.Function.CCPUB;

public class CCMaze {
    public static final int MAP_C = 8;
    public static final int MAP_CX = 240;
    public static final int MAP_CY = 364;
    public static final int MAP_EC = 8;
    public static final int MAP_ER = 10;
    public static final int MAP_H = 58;
    public static final int MAP_H21 = 29;
    public static final int MAP_R = 10;
    /**
     * The screen bounds follow from the cell constants: 8 + 8*58 = 472 on the right and 74 + 10*58
     * = 654 at the bottom. The centre is 8 + 232 = 240 across and 74 + 290 = 364 down.
     */
    public static final int MAP_SD = 654;
    public static final int MAP_SL = 8;
    public static final int MAP_SR = 472;
    public static final int MAP_SU = 74;
    public static final int MAP_W = 58;
    public static final int MAP_W21 = 29;
    public static final int MAP_X = 8;
    public static final int MAP_Y = 74;
    public static final int NULL = 0;
    public static final int UNLIMITED = 1000;
    /**
     * Indexed [row][column]. The array is static, so each new CCMaze replaces the grid seen by
     * every static method here.
     */
    public static CCJewels[][] cJewels;
    /**
     * Stays null until setModeObj picks an object from m_PlayMode. Main calls its Run each frame
     * while in state 6.
     */
    public static CCMode_OBJ mModeObj;
    /**
     * Start of the active window. Loops run from m_Beg_R/m_Beg_C up to, but not including,
     * m_Map_R/m_Map_C, both of which setBeg_R_C sets.
     */
    public static int m_Beg_C = 0;
    public static int m_Beg_R = 0;
    public static int m_CurScore = 0;
    public static int m_Extend_C = 0;
    public static int m_Extend_R = 0;
    public static int m_FallDly = 0;
    /**
     * Counts down only while the scroll map reports IsMoved(1), and the timer stays paused until
     * it reaches 0. InitAgain sets it to 64 after a no-move reshuffle.
     */
    public static int m_FallDly_1St = 0;
    public static boolean m_Falling = false;
    public static int m_GameScore = 0;
    public static int m_GameStar = 0;
    /**
     * JewesPara sets this to true each frame. IsAllWaiting clears it as soon as it finds a jewel
     * that is not in ctrl 3.
     */
    public static boolean m_IsALLWait = false;
    public static boolean m_IsAllOpened = false;
    public static boolean m_IsExecedHelp = false;
    public static boolean m_IsFall = false;
    /**
     * SetPara clears this on any frame where the game is over, passed or the scroll has not
     * settled. JewelsMake sets it again, so new jewels appear only from the second settled frame
     * onward.
     */
    public static boolean m_IsMake = false;
    public static boolean m_IsMaked = false;
    /**
     * Holds the value cScrMap.Run returned in the last JewelsSCR. While it is false, SetPara
     * pauses the timer and turns off making, touch and fall checks.
     */
    public static boolean m_IsScrMoved = false;
    public static boolean m_IsTouch = false;
    public static boolean m_IschkClr = false;
    public static boolean m_IschkResult = false;
    public static int m_JewelsMax = 0;
    public static int m_MagicClearNum_Cur = 0;
    public static int m_MagicClearNum_Pre = 0;
    public static int m_MakeDly = 0;
    public static int m_Map_C = 0;
    public static int m_Map_R = 0;
    public static int m_Offset_X = 0;
    public static int m_Offset_Y = 0;
    public static int m_PlayCondition = 0;
    public static int m_PlayMode = 0;
    public static int[] m_ScoreNode;
    public static int m_Sum_C = 0;
    public static int m_Sum_R = 0;
    public static int m_TarScore = 0;
    /**
     * getRanJewels writes each cell it tries here, so after a true return these fields hold the
     * matching cell.
     */
    public static int m_Tar_C = 0;
    public static int m_Tar_R = 0;
    public static int[] m_TaskInfo;
    public static int m_TaskInfoNum = 0;
    public static int m_TouchDly = 0;
    /**
     * Loop counters shared by JewelsExcFlag, JewelsFun and JewelsMake. After a scan they hold the
     * last cell visited.
     */
    public int C = 0;
    public int R = 0;
    /**
     * Scratch slot for the swap methods. It keeps the last reference it held after a swap.
     */
    public CCJewels TempJewels = null;
    /**
     * Jewel types for this round, in shuffled order. JewelsMake draws new types by an index from
     * CCPUB.Random(m_JewelsMax), so m_JewelsMax decides how many leading entries can appear.
     */
    public int[] JewelsTypeTBL;
    public CCMode_Score cMScore;
    public CCMode_Scr cMScr;
    public CCMode_Fall cMFall;
    public CCMode_Task cMTask;
    public CCMode_Clone cMClone;
    public CCMode_Mine cMMineral;
    public CCExec_Fall cFallCtrl;
    public CCExec_Swap cSwapCtrl;
    public CCExec_Scr cScrMap;
    public CCExec_Prop cProp;
    public CCExec_Init cInit;
    public CCExec_NoMove cNoMove;
    public CCExec_Score cScore;
    public CCExec_Combo cCombo;
    public CCExec_Equip cEquip;
    public CCExec_Magic cMagic;
    public CCExec_Obstacle cObstacle;
    public CCExec_OMucus cMucus;
    public CCExec_OBomb cBomb;
    public CCExec_OGhost cGhost;
    public CCExec_Help cHelp;
    public CCExec_InfoBar cInfobar;
    public CCCHK_Same cCHKSame;
    public CCCHK_Hint cHint;
    public CCCHK_Result cResult;

    public CCMaze() {
        // Each cell stays null until CreatJewels fills it.
        cJewels = new CCJewels[MAP_R][MAP_C];
        this.JewelsTypeTBL = new int[6];
        mModeObj = null;
        this.cMScore = new CCMode_Score(this);
        this.cMScr = new CCMode_Scr(this);
        this.cMFall = new CCMode_Fall(this);
        this.cMTask = new CCMode_Task(this);
        this.cMClone = new CCMode_Clone(this);
        this.cMMineral = new CCMode_Mine(this);
        this.cFallCtrl = new CCExec_Fall(this);
        this.cSwapCtrl = new CCExec_Swap(this);
        this.cScrMap = new CCExec_Scr(this);
        this.cProp = new CCExec_Prop(this);
        this.cInit = new CCExec_Init(this);
        this.cNoMove = new CCExec_NoMove(this);
        this.cScore = new CCExec_Score(this);
        this.cCombo = new CCExec_Combo(this);
        this.cEquip = new CCExec_Equip(this);
        this.cMagic = new CCExec_Magic(this);
        this.cObstacle = new CCExec_Obstacle(this);
        this.cMucus = new CCExec_OMucus(this);
        this.cBomb = new CCExec_OBomb(this);
        this.cGhost = new CCExec_OGhost(this);
        this.cHelp = new CCExec_Help(this);
        this.cInfobar = new CCExec_InfoBar(this);
        this.cCHKSame = new CCCHK_Same(this);
        this.cHint = new CCCHK_Hint(this);
        this.cResult = new CCCHK_Result(this);
        m_ScoreNode = new int[3];
        m_TaskInfo = new int[3];
    }

    private void GameResult() {
        this.cResult.Run();
    }

    private void InitJewelsType() {
        // Copies the first six entries of the base table, then swaps each position with a random
        // one. In help mode the swaps are skipped, so help always sees the base order.
        for (int i = 0; i < 6; i++) {
            this.JewelsTypeTBL[i] = CCJewels.T_JEWELTBL[i];
        }
        if (!CCExec_Help.isHelp()) {
            for (int i = 0; i < 6; i++) {
                int Rnd = CCPUB.Random(5);
                if (Rnd != i) {
                    int tmp = this.JewelsTypeTBL[i];
                    this.JewelsTypeTBL[i] = this.JewelsTypeTBL[Rnd];
                    this.JewelsTypeTBL[Rnd] = tmp;
                }
            }
        }
    }

    public static boolean IsAllWaiting() {
        if (!m_IsALLWait) {
            return false;
        }
        // Returns false at once unless JewesPara set the flag this frame. The first jewel not in
        // ctrl 3 clears the flag, so later calls in the same frame return false without scanning.
        // Cells with any M_INVALID bit (stone, wall or mucus) set in ScrMap are ignored.
        for (int R = m_Beg_R; R < m_Map_R; R++) {
            for (int C = m_Beg_C; C < m_Map_C; C++) {
                if ((CCExec_Scr.ScrMap[R][C] & CCExec_Scr.M_INVALID) == 0 && cJewels[R][C] != null && cJewels[R][C].m_Ctrl != 3) {
                    m_IsALLWait = false;
                    return false;
                }
            }
        }
        // Reached only when every valid, non-empty cell in the window is in ctrl 3.
        return true;
    }

    private void JewelsCheck() {
        // The order matters: matches are found first, then the clone mode inspects them, and last
        // the flags each jewel gathered are turned into props or clears.
        JewelsChkClr();
        this.cMClone.chkArray_S();
        JewelsExcFlag();
    }

    private void JewelsChkClr() {
        // m_IsFall is cleared by SetPara on unsettled or finished frames and set by InitAgain, so
        // matches are looked for only in play.
        if (!m_IsFall) {
            return;
        }
        this.cCHKSame.Main();
    }

    private void JewelsCombo() {
        this.cCombo.Run();
    }

    private void JewelsExcFlag() {
        for (this.R = m_Beg_R; this.R < m_Map_R; this.R++) {
            for (this.C = m_Beg_C; this.C < m_Map_C; this.C++) {
                // Cells already clearing (ctrl 6) are skipped. Only one branch runs per cell, in
                // the priority 128, 32, 16, 64, then any of 2/4/8. The first four keep the jewel
                // on the board as a prop piece. The mask ~0x3f6 keeps only bits 1 and 8 and the
                // bits above 512; for example, flag 0xA8 gives prop 5 and leaves flag 8.
                // SetJewelsClr2 later acts on these prop values: 1 bomb, 3 horizontal, 4 vertical,
                // 5 magic.
                if (cJewels[this.R][this.C] != null && getCellCtrl(this.R, this.C) != 6) {
                    if ((cJewels[this.R][this.C].m_Flag & 128) == 128) {
                        cJewels[this.R][this.C].m_Prop = 5;
                        cJewels[this.R][this.C].m_Flag &= ~0x3f6;
                        // The type has to be read before setJewelsType(8) overwrites it, so the
                        // magic piece can keep the colour it replaced.
                        int OldType = cJewels[this.R][this.C].m_Type;
                        cJewels[this.R][this.C].setJewelsType(8);
                        cJewels[this.R][this.C].cMagic.MOldType = OldType;
                        this.cScrMap.SubScrMap(this.R, this.C);
                        CCCondition_Time.ExecPrizeA(this.R, this.C);
                        this.cScrMap.ClrScrAttr_4(this.R, this.C, false);
                        this.cGhost.HitGhost(this.R, this.C, false);
                        CCGameRenderer.cMSG.SendMessage(7, this.R, this.C);
                        CCGameRenderer.cMSG.SendMessage(3, this.R, this.C);
                    } else if ((cJewels[this.R][this.C].m_Flag & 32) == 32) {
                        cJewels[this.R][this.C].m_Prop = 4;
                        cJewels[this.R][this.C].m_Flag &= ~0x3f6;
                        this.cScrMap.SubScrMap(this.R, this.C);
                        CCCondition_Time.ExecPrizeA(this.R, this.C);
                        this.cScrMap.ClrScrAttr_4(this.R, this.C, false);
                        this.cGhost.HitGhost(this.R, this.C, false);
                        CCGameRenderer.cMSG.SendMessage(7, this.R, this.C);
                        CCGameRenderer.cMSG.SendMessage(3, this.R, this.C);
                    } else if ((cJewels[this.R][this.C].m_Flag & 16) == 16) {
                        cJewels[this.R][this.C].m_Prop = 3;
                        cJewels[this.R][this.C].m_Flag &= ~0x3f6;
                        this.cScrMap.SubScrMap(this.R, this.C);
                        CCCondition_Time.ExecPrizeA(this.R, this.C);
                        this.cScrMap.ClrScrAttr_4(this.R, this.C, false);
                        this.cGhost.HitGhost(this.R, this.C, false);
                        CCGameRenderer.cMSG.SendMessage(7, this.R, this.C);
                        CCGameRenderer.cMSG.SendMessage(3, this.R, this.C);
                    } else if ((cJewels[this.R][this.C].m_Flag & 64) == 64) {
                        cJewels[this.R][this.C].m_Prop = 1;
                        cJewels[this.R][this.C].m_Flag &= ~0x3f6;
                        this.cScrMap.SubScrMap(this.R, this.C);
                        CCCondition_Time.ExecPrizeA(this.R, this.C);
                        this.cScrMap.ClrScrAttr_4(this.R, this.C, false);
                        this.cGhost.HitGhost(this.R, this.C, false);
                        CCExec_Score.setCrossScore(this.R, this.C);
                        CCGameRenderer.cMSG.SendMessage(7, this.R, this.C);
                        CCGameRenderer.cMSG.SendMessage(3, this.R, this.C);
                    } else if ((cJewels[this.R][this.C].m_Flag & 14) != 0) {
                        // Bit 512 records that this jewel was queued as a plain clear. A delay of
                        // 0 means it clears as soon as JewelsFun sees it.
                        cJewels[this.R][this.C].m_Flag |= 512;
                        SetJewelsClr1(this.R, this.C, 0);
                    }
                }
            }
        }
    }

    private void JewelsFall() {
        this.cFallCtrl.Run();
    }

    private void JewelsFun() {
        this.R = m_Beg_R;
        // The range includes the extended rows and columns, unlike most other scans here.
        while (this.R < m_Map_R + m_Extend_R) {
            for (this.C = m_Beg_C; this.C < m_Map_C + m_Extend_C; this.C++) {
                if (cJewels[this.R][this.C] != null) {
                    cJewels[this.R][this.C].Run();
                    // The jewel's own Run decides when it is finished, and the cell is emptied in
                    // the same frame. A pending clear (ctrl 5) whose delay has run out moves to
                    // its second stage only if the clone mode allows it.
                    if (cJewels[this.R][this.C].m_IsCleared) {
                        ClrJewels(this.R, this.C);
                    } else if (cJewels[this.R][this.C].m_Ctrl == 5 && cJewels[this.R][this.C].m_Clear1Dly == 0 && this.cMClone.HoldClear1(this.R, this.C)) {
                        SetJewelsClr2(this.R, this.C);
                    }
                }
            }
            this.R++;
        }
    }

    private void JewelsHelp() {
        this.cHelp.Run();
    }

    private void JewelsHint() {
        this.cHint.Main();
    }

    private void JewelsMake() {
        // While the delay counts down, the method returns before m_IsMake is set, so spawning
        // waits for the full delay plus one frame.
        if (m_MakeDly > 0) {
            m_MakeDly -= CCPUB.getDeltaTime_H(1);
            return;
        } else if (m_IsMake) {
            for (this.C = 0; this.C < m_Map_C; this.C++) {
                // A column gets a new jewel only if it has a valid row from the top, its top cell
                // is empty and chkSpecialFall does not block it.
                if (this.cFallCtrl.getValidRow(m_Beg_R, this.C, -1) != -1 && cJewels[m_Beg_R][this.C] == null && !chkSpecialFall(this.C)) {
                    int ranJewelsType_A = this.JewelsTypeTBL[CCPUB.Random(m_JewelsMax)];
                    int ranJewelsCtrl_A = 0;
                    int CX = getCell_CX(this.C);
                    // One cell height above the top row's centre, so the jewel enters from above
                    // the board.
                    int CY = getCell_CY(m_Beg_R) - MAP_H;
                    CreatJewels(m_Beg_R, this.C, CX, CY, ranJewelsType_A, ranJewelsCtrl_A, true);
                    if (cJewels[m_Beg_R][this.C] != null) {
                        // The check runs again before each call, so any change one call makes to
                        // the new jewel's type or prop decides whether the next call applies.
                        if (chkIsNormalJewels(m_Beg_R, this.C)) {
                            this.cMFall.MakeArticle(ranJewelsType_A, m_Beg_R, this.C);
                        }
                        if (chkIsNormalJewels(m_Beg_R, this.C)) {
                            this.cObstacle.MakeObstacle(ranJewelsType_A, m_Beg_R, this.C);
                        }
                        if (chkIsNormalJewels(m_Beg_R, this.C)) {
                            CCCondition_Time.PrizeTime(ranJewelsType_A, m_Beg_R, this.C);
                        }
                    }
                }
            }
        }
        m_IsMake = true;
    }

    private void JewelsMode() {
        mModeObj.Run();
    }

    private void JewelsNoMove() {
        this.cNoMove.Run();
    }

    private void JewelsSCR() {
        m_IsScrMoved = this.cScrMap.Run();
    }

    private void JewelsSpecial() {
        this.cMagic.Run();
        this.cGhost.Run();
        this.cMucus.Run();
        this.cBomb.Run();
    }

    private void JewelsSwap() {
        this.cSwapCtrl.Run();
    }

    private void JewesPara() {
        // Both flags start true and are cleared by any exception. m_IsMaked becomes true if any
        // valid cell holds a jewel. Only cells that are not null in the scroll map count.
        m_IsALLWait = true;
        m_IsAllOpened = true;
        m_IsMaked = false;
        for (int R = m_Beg_R; R < m_Map_R; R++) {
            for (int C = m_Beg_C; C < m_Map_C; C++) {
                if (!CCExec_Scr.IsScrNull(R, C)) {
                    if (!this.cScrMap.IsOpened(R, C)) {
                        m_IsAllOpened = false;
                    }
                    if (cJewels[R][C] != null) {
                        m_IsMaked = true;
                    }
                }
            }
        }
    }

    /**
     * DelayTime is in the same units as m_Clear1Dly. A cell with no jewel, a type that cannot be
     * cleared, or a jewel in any ctrl other than 3 or 5 only has its first scroll attribute
     * cleared.
     */
    public static void SetJewelsClr1(int R, int C, int DelayTime) {
        int JewelType = getCellType(R, C, false, false);
        if (JewelType == -1) {
            CCExec_Scr.ClrScrAttr_1(R, C);
        } else if (CCJewels.IsNoClr(JewelType)) {
            CCExec_Scr.ClrScrAttr_1(R, C);
        } else if (getCellCtrl(R, C) == 5) {
            // A pending clear can only be brought forward: a delay of 10 asked to become 4 becomes
            // 4, but asked to become 12 stays 10. Type 8 keeps its delay.
            if (JewelType != 8 && cJewels[R][C].m_Clear1Dly >= DelayTime) {
                cJewels[R][C].m_Clear1Dly = DelayTime;
            }
        } else if (getCellCtrl(R, C) == 3) {
            cJewels[R][C].setJewelsCtrl(5);
            cJewels[R][C].m_Clear1Dly = DelayTime;
        } else {
            CCExec_Scr.ClrScrAttr_1(R, C);
        }
    }

    private void SetPara() {
        // These flags are reset every frame in which the round has ended or the scroll has not
        // settled. JewelsMake and InitAgain set them again.
        if (cResult.m_IsOver || cResult.m_IsPass || !m_IsScrMoved) {
            m_IsMake = false;
            m_IsTouch = false;
            m_IsFall = false;
        }
        if (this.cScrMap.IsMoved(1)) {
            m_FallDly_1St -= CCPUB.getDeltaTime_H(1);
            if (m_FallDly_1St < 0) {
                m_FallDly_1St = 0;
            }
        }
        // Each of the following conditions pauses the timer on its own, so the clock runs only on
        // a settled, active frame that has no first-fall delay and no no-move state.
        if (m_FallDly_1St > 0) {
            CCCondition_Time.PauseTime();
        }
        if (!m_IsScrMoved) {
            CCCondition_Time.PauseTime();
        }
        if (CCExec_NoMove.m_IsNoMoved) {
            CCCondition_Time.PauseTime();
        }
        if (!CCCHK_Result.chkIsRun()) {
            CCCondition_Time.PauseTime();
        }
    }

    /**
     * The cell must hold a jewel, because its fields are read without a null check.
     */
    private boolean chkIsNormalJewels(int R, int C) {
        int JewelsType = cJewels[R][C].m_Type;
        int Prop = cJewels[R][C].m_Prop;
        if (!CCJewels.IsNormalType(JewelsType) || Prop != 0) {
            return false;
        }
        return true;
    }

    private boolean chkSpecialFall(int C) {
        // The row comes from the scroll map and is used without a range check. Spawning is blocked
        // when that cell holds a jewel whose ctrl is not 0, 1 or 2.
        int R = this.cScrMap.getCellValid_U(C);
        if (cJewels[R][C] == null) {
            return false;
        }
        int Ctrl = cJewels[R][C].m_Ctrl;
        if (Ctrl == 0 || Ctrl == 1 || Ctrl == 2) {
            return false;
        }
        return true;
    }

    /**
     * No null check is made, so callers must make sure the cell holds a jewel, as SetJewelsClr1
     * does by checking getCellType first.
     */
    public static int getCellCtrl(int R, int C) {
        return cJewels[R][C].m_Ctrl;
    }

    /**
     * Returns -1 for a cell that is out of range, empty or null in the scroll map, for ice when
     * IsSkipIce is set and for a lock when IsSkipLock is set.
     */
    public static int getCellType(int R, int C, boolean IsSkipIce, boolean IsSkipLock) {
        // The bounds check comes first so that the array is never indexed outside the active
        // window.
        if (R < 0 || R >= m_Map_R || C < 0 || C >= m_Map_C) {
            return -1;
        }
        if (cJewels[R][C] == null) {
            return -1;
        }
        if (CCExec_Scr.IsScrNull(R, C)) {
            return -1;
        }
        if (CCExec_Scr.IsScrIce(R, C) && IsSkipIce) {
            return -1;
        }
        if (CCExec_Scr.IsScrLock(R, C) && IsSkipLock) {
            return -1;
        }
        return cJewels[R][C].m_Type;
    }

    public static int getCell_Col(int PosX) {
        // For example, PosX 130 gives (130 - 8) / 58 = 2, and PosX 7 gives -1. The right edge
        // depends on m_Map_C.
        if (PosX < MAP_X || PosX >= (m_Map_C * MAP_W) + MAP_X) {
            return -1;
        }
        return (PosX - MAP_X) / MAP_W;
    }

    public static int getCell_Row(int PosY) {
        if (PosY < MAP_Y || PosY >= (m_Map_R * MAP_H) + MAP_Y) {
            return -1;
        }
        return (PosY - MAP_Y) / MAP_H;
    }

    public static boolean getRanJewels(boolean IsGetCtrl3, boolean IsGetCtrl, boolean IsGetprop_Null) {
        // Starting from a random offset and wrapping with the modulo, each window cell is tried in
        // turn. For example, with 10 rows, start 7 and step 5, row 2 is tried. Each flag adds one
        // filter: ctrl 3, a scroll ctrl cell, or no prop. A false return leaves the last cell
        // tried in m_Tar_R/m_Tar_C.
        int StartRow = CCPUB.Random(m_Map_R);
        int StartCol = CCPUB.Random(m_Map_C);
        int R = m_Beg_R;
        while (R < m_Map_R) {
            for (int C = m_Beg_C; C < m_Map_C; C++) {
                m_Tar_R = (R + StartRow) % m_Map_R;
                m_Tar_C = (C + StartCol) % m_Map_C;
                if (cJewels[m_Tar_R][m_Tar_C] != null && (!IsGetCtrl3 || getCellCtrl(m_Tar_R, m_Tar_C) == 3)) {
                    if (!IsGetCtrl || CCExec_Scr.IsScrCtrl(m_Tar_R, m_Tar_C)) {
                        if (!IsGetprop_Null || cJewels[m_Tar_R][m_Tar_C].m_Prop == 0) {
                            return true;
                        }
                    }
                }
            }
            R++;
        }
        return false;
    }

    public static int getRanType() {
        int StartRow = CCPUB.Random(MAP_R);
        int StartCol = CCPUB.Random(MAP_C);
        for (int R = 0; R < MAP_R; R++) {
            for (int C = 0; C < MAP_C; C++) {
                // The wrapped offset is added to the window start. For example, start row 3 at
                // step 8 gives row 1 + m_Beg_R.
                int Row = ((R + StartRow) % MAP_R) + m_Beg_R;
                // Ice cells are skipped, and so are types that cannot match.
                int Type = getCellType(Row, ((C + StartCol) % MAP_C) + m_Beg_C, true, false);
                if (Type != -1 && !CCJewels.IsNoMatch(Type)) {
                    return Type;
                }
            }
        }
        // Falls back to type 1 when no cell qualifies.
        return 1;
    }

    public void ClrJewels(int R, int C) {
        cJewels[R][C] = null;
    }

    public void CreatJewels(int R, int C, int CX, int CY, int Type, int Ctrl, boolean isMask) {
        // Any jewel already in the cell is replaced without a check.
        cJewels[R][C] = new CCJewels(this, CX, CY, Type, Ctrl, isMask);
    }

    public void DelJewels(int R, int C) {
        if (cJewels[R][C] != null) {
            cJewels[R][C] = null;
        }
    }

    public void ExecHint() {
        this.cHint.ExecHint();
    }

    public void Init() {
        // This runs before InitJewelsType, which branches on CCExec_Help.isHelp().
        this.cHelp.chkHelp();
        InitJewelsType();
        m_Sum_C = 0;
        m_Sum_R = 0;
        m_Offset_X = 0;
        m_Offset_Y = 0;
        m_IsScrMoved = false;
        m_IsExecedHelp = false;
        CCExec_NoMove.m_IsNoMoved = false;
        m_GameStar = 0;
        m_GameScore = 0;
        m_CurScore = 0;
        setBeg_R_C(0, 0);
        CCCondition_Time.Init();
        CCCondition_Move.Init();
        this.cScrMap.Init();
        this.cScore.Init();
        // m_PlayMode has to be set before Init. A value outside 1 to 5 leaves mModeObj as it was,
        // which is null on a new maze.
        setModeObj();
        mModeObj.init();
    }

    public void InitAgain() {
        m_IsALLWait = false;
        m_IsFall = true;
        this.cResult.m_IsOver = false;
        this.cResult.m_IsPass = false;
        m_Extend_R = 0;
        m_Extend_C = 0;
        m_MakeDly = 0;
        m_TouchDly = 0;
        m_FallDly = 0;
        m_FallDly_1St = 0;
        // Captured before cNoMove.Init runs, so ClearJewels and InitJewels receive the no-move
        // state as it was when the round restarted.
        boolean isNoMove = CCExec_NoMove.m_IsNoMoved;
        if (isNoMove) {
            m_FallDly_1St = 64;
        }
        this.cInfobar.init();
        this.cCombo.Init();
        this.cNoMove.Init();
        this.cInit.ClearJewels(isNoMove);
        this.cInit.InitJewels(isNoMove);
        this.cScrMap.InitObstacle();
        this.cScrMap.clrUseOneAttr();
        this.cHint.init();
        this.cSwapCtrl.Init();
        this.cResult.Init();
        this.cMagic.Init();
        this.cGhost.Init();
        this.cBomb.Init();
        this.cMucus.Init();
        // Refreshes m_IsScrMoved for the new layout, so the first Main's SetPara reads a current
        // value.
        JewelsSCR();
    }

    public void InitCell(int R, int C) {
        cJewels[R][C] = null;
    }

    public void Main() {
        // Uses the scroll result from the previous frame. The JewelsSCR call at the end runs in
        // every state and provides the next frame's value.
        SetPara();
        if (CCGame.g_CurState == 6) {
            JewelsHelp();
            // Resets the wait and opened flags before JewelsFun and the later steps read them this
            // frame.
            JewesPara();
            JewelsFun();
            JewelsFall();
            JewelsMake();
            JewelsSwap();
            JewelsCheck();
            JewelsHint();
            JewelsCombo();
            JewelsNoMove();
            JewelsSpecial();
            GameResult();
            JewelsMode();
        }
        JewelsSCR();
    }

    public void SetJewelsClr2(int R, int C) {
        int JewelType = getCellType(R, C, false, false);
        // Acts only on a valid, non-empty cell that is already pending (ctrl 5).
        if (JewelType == -1 || getCellCtrl(R, C) != 5) {
            return;
        }
        // Type 13 is only announced at its cell centre and removed. It skips the task, scroll,
        // ghost, sound and prop steps.
        if (JewelType == 13) {
            CCGameRenderer.cMSG.SendMessage(15, 0, 0, 0, getCell_CX(C), getCell_CY(R));
            DelJewels(R, C);
            return;
        }
        this.cMTask.chkTaskExec(R, C);
        if (!cResult.m_IsPass) {
            CCGameRenderer.cMSG.SendMessage(7, R, C);
        }
        CCCondition_Time.ExecPrizeA(R, C);
        this.cScrMap.ClrScrAttr_1(R, C);
        this.cScrMap.ClrScrAttr_4(R, C, true);
        this.cGhost.HitGhost(R, C, true);
        this.cProp.IronJewels(R, C);
        CCMedia.PlaySound(3);
        // Ctrl 6 is set before the prop effects run. SetJewelsClr1 does not queue a ctrl 6 cell
        // again, and JewelsExcFlag skips it.
        cJewels[R][C].setJewelsCtrl(6);
        if (JewelType != 8) {
            CCGameRenderer.cMSG.SendMessage(20, JewelType, 0, 0, getCell_CX(C), getCell_CY(R));
        }
        // Props are triggered only while the level has not been passed. Prop values that are not
        // listed below have no effect here.
        if (!cResult.m_IsPass) {
            int Prop = cJewels[R][C].m_Prop;
            if (Prop != 0) {
                if (Prop == 1) {
                    this.cProp.BombJewels(R, C);
                }
                if (Prop == 4) {
                    this.cProp.setClear_V(R, C);
                }
                if (Prop == 3) {
                    this.cProp.setClear_H(R, C);
                }
                if (Prop == 5) {
                    this.cProp.MagicJewels(R, C);
                }
            }
        }
    }

    /**
     * Swaps only the references. Each jewel keeps its drawn position.
     */
    public void SwapCell_A(int R1, int C1, int R2, int C2) {
        this.TempJewels = cJewels[R1][C1];
        cJewels[R1][C1] = cJewels[R2][C2];
        cJewels[R2][C2] = this.TempJewels;
    }

    /**
     * Both cells must hold jewels. After the swap, each jewel's draw position is moved to the
     * centre of its new cell.
     */
    public void SwapCell_B(int R1, int C1, int R2, int C2) {
        this.TempJewels = cJewels[R1][C1];
        cJewels[R1][C1] = cJewels[R2][C2];
        cJewels[R2][C2] = this.TempJewels;
        cJewels[R1][C1].cPlayAct.mYVal = getCell_CY(R1);
        cJewels[R1][C1].cPlayAct.mXVal = getCell_CX(C1);
        cJewels[R2][C2].cPlayAct.mYVal = getCell_CY(R2);
        cJewels[R2][C2].cPlayAct.mXVal = getCell_CX(C2);
    }

    public boolean chkCell_Ctrl(int R, int C, int Ctrl) {
        if (cJewels[R][C] == null) {
            return false;
        }
        int CtrlA = getCellCtrl(R, C);
        if (CtrlA == Ctrl) {
            return true;
        }
        // Ctrl 5 and 6 count as the same, so a pending or active clear matches a request for
        // either.
        if (CtrlA == 5 && Ctrl == 6) {
            return true;
        }
        if (CtrlA == 6 && Ctrl == 5) {
            return true;
        }
        return false;
    }

    public void setBeg_R_C(int R, int C) {
        // m_Map_C is always MAP_C, whatever C is. m_Map_R is the exclusive end, so setBeg_R_C(2,
        // 0) gives rows 2 to 11.
        m_Beg_C = C;
        m_Beg_R = R;
        m_Map_C = MAP_C;
        m_Map_R = m_Beg_R + MAP_R;
    }

    public void setModeObj() {
        switch (m_PlayMode) {
            case 1:
                mModeObj = this.cMScore;
                return;
            case 2:
                mModeObj = this.cMScr;
                return;
            case 3:
                mModeObj = this.cMFall;
                return;
            case 4:
                mModeObj = this.cMClone;
                return;
            case 5:
                mModeObj = this.cMTask;
                return;
            default:
                return;
        }
    }

    public static int getCell_CX(int C) {
        // Returns the centre x of column C. For example, C 0 gives 37 and C 7 gives 443.
        return (C * MAP_W) + (MAP_X + MAP_W21);
    }

    public static int getCell_CY(int R) {
        // Returns the centre y of row R. For example, R 0 gives 103 and R 9 gives 625.
        return (R * MAP_H) + (MAP_Y + MAP_H21);
    }
}
