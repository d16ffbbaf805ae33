/*
 * Carries out prop-jewel effects on the shared CCMaze grid: a 3x3 bomb, horizontal and vertical
 * line scoring, a magic jewel handed to cMaze.cMagic, clearing of adjacent type-13 jewels, and an
 * obstacle bomb. The bomb, line and magic effects first set the jewel's m_Prop to 0 and score it
 * with its own m_Combo. The bomb and line effects reuse that combo index for every neighbour they
 * score. chkClrValid decides which neighbours qualify, and effects report through numbered
 * messages on CCGameRenderer.cMSG at the cell's centre coordinates.
 */
package com.belbeza.GemsJourney.Game;

import com.belbeza.GemsJourney.CCGameRenderer;

public class CCExec_Prop {
    // OBJECT
    public CCMaze cMaze;

    public CCExec_Prop(CCMaze cMaze) {
        this.cMaze = cMaze;
    }

    /*******************************************************************************
     * Function   : chkClrValid
     * Purpose    : 檢查是否為可消除的珠寶
     ******************************************************************************/
    public boolean chkClrValid(int row, int col) {
        // Cells for which getCellType reports -1 are rejected before the control state is read.
        if (CCMaze.getCellType(row, col, false, false) == -1)
            return false;

        // 是否為靜止狀態.
        int ctrl = CCMaze.getCellCtrl(row, col);
        // Only control states 3 and 5 count as still enough to clear.
        return ctrl == 3 || ctrl == 5;
    }

    //
    // BOMB JEWELS
    //
    public void BombJewels(int row, int col) {
        // Show Message
        CCGameRenderer.cMSG.SendMessage(6, 0, 0, 0, cMaze.getCell_CX(col), cMaze.getCell_CY(row));
        // Clr Flag Set Script Flag
        CCMaze.cJewels[row][col].m_Prop = 0;
        CCMaze.cJewels[row][col].m_Flag |= 0x200;
        // The bomb's combo index is reused for all nine cells it scores.
        int comboIdx = CCMaze.cJewels[row][col].m_Combo;
        CCExec_Score.setJewelsScore(row, col, CCExec_Score.S_PROP, comboIdx);
        // top
        BombJewelsSub(row - 1, col - 1, comboIdx);
        BombJewelsSub(row - 1, col + 0, comboIdx);
        BombJewelsSub(row - 1, col + 1, comboIdx);
        // middle
        BombJewelsSub(row + 0, col - 1, comboIdx);
        // The centre also goes through BombJewelsSub, so the bomb jewel itself is cleared if it is
        // still valid.
        BombJewelsSub(row + 0, col + 0, comboIdx);
        BombJewelsSub(row + 0, col + 1, comboIdx);
        // bottom
        BombJewelsSub(row + 1, col - 1, comboIdx);
        BombJewelsSub(row + 1, col + 0, comboIdx);
        BombJewelsSub(row + 1, col + 1, comboIdx);
    }

    /**
     * Clearable cells get zero clear delay, a prop score and SetJewelsClr1 with 0. Any other cell
     * inside the map instead has its stone and mucus attributes cleared.
     */
    private void BombJewelsSub(int row, int col, int comboIdx) {
        // 可消除的珠寶
        if (chkClrValid(row, col)) {
            CCMaze.cJewels[row][col].m_Clear1Dly = 0;
            // Set Score
            CCExec_Score.setJewelsScore(row, col, CCExec_Score.S_PROP, comboIdx);
            CCMaze.SetJewelsClr1(row, col, 0);
            return;
        }
        // 設定磚塊打開
        if (row < 0 || row >= CCMaze.m_Map_R || col < 0 || col >= CCMaze.m_Map_C)
            return;
        CCExec_Scr.ClrAttr_Stone(row, col);
        CCExec_Scr.ClrAttr_Mucus(row, col);
    }

    public void BombObstacle(int row, int col) {
        CCExec_Scr.ExecBomb_O(row, col);
        CCGameRenderer.cMSG.SendMessage(16, 0, 0, 0, cMaze.getCell_CX(col), cMaze.getCell_CY(row));
    }

    //
    // CLEAR HORIZONTAL
    //
    public void setClear_H(int row, int col) {
        CCMaze.cJewels[row][col].m_Prop = 0;
        int comboIdx = CCMaze.cJewels[row][col].m_Combo;
        // socre
        CCExec_Score.setJewelsScore(row, col, CCExec_Score.S_PROP, comboIdx);
        // Only clearable cells in the five cells from col - 2 to col + 2 are scored; no cell is
        // cleared in this method.
        if (chkClrValid(row, col - 2))
            CCExec_Score.setJewelsScore(row, col - 2, CCExec_Score.S_PROP, comboIdx);
        if (chkClrValid(row, col - 1))
            CCExec_Score.setJewelsScore(row, col - 1, CCExec_Score.S_PROP, comboIdx);
        if (chkClrValid(row, col + 1))
            CCExec_Score.setJewelsScore(row, col + 1, CCExec_Score.S_PROP, comboIdx);
        if (chkClrValid(row, col + 2))
            CCExec_Score.setJewelsScore(row, col + 2, CCExec_Score.S_PROP, comboIdx);

        CCGameRenderer.cMSG.SendMessage(4, 0, 0, comboIdx, cMaze.getCell_CX(col), cMaze.getCell_CY(row));
        CCGameRenderer.cMSG.SendMessage(5, 1, col, comboIdx, cMaze.getCell_CX(col), cMaze.getCell_CY(row));
        CCGameRenderer.cMSG.SendMessage(5, 2, col, comboIdx, cMaze.getCell_CX(col), cMaze.getCell_CY(row));
    }

    //
    // CLEAR VERTICAL
    //
    public void setClear_V(int row, int col) {
        // Mirrors setClear_H along the column: cells from row - 2 to row + 2 are scored, and the
        // type-5 messages use subtypes 3 and 4 with the row.
        CCMaze.cJewels[row][col].m_Prop = 0;
        int comboIdx = CCMaze.cJewels[row][col].m_Combo;

        CCExec_Score.setJewelsScore(row, col, CCExec_Score.S_PROP, comboIdx);
        if (chkClrValid(row - 2, col))
            CCExec_Score.setJewelsScore(row - 2, col, CCExec_Score.S_PROP, comboIdx);
        if (chkClrValid(row - 1, col))
            CCExec_Score.setJewelsScore(row - 1, col, CCExec_Score.S_PROP, comboIdx);
        if (chkClrValid(row + 1, col))
            CCExec_Score.setJewelsScore(row + 1, col, CCExec_Score.S_PROP, comboIdx);
        if (chkClrValid(row + 2, col))
            CCExec_Score.setJewelsScore(row + 2, col, CCExec_Score.S_PROP, comboIdx);

        CCGameRenderer.cMSG.SendMessage(4, 0, 0, comboIdx, cMaze.getCell_CX(col), cMaze.getCell_CY(row));
        CCGameRenderer.cMSG.SendMessage(5, 3, row, comboIdx, cMaze.getCell_CX(col), cMaze.getCell_CY(row));
        CCGameRenderer.cMSG.SendMessage(5, 4, row, comboIdx, cMaze.getCell_CX(col), cMaze.getCell_CY(row));
    }

    //
    // MAGIC JEWELS
    //
    public void MagicJewels(int row, int col) {
        CCMaze.cJewels[row][col].m_Prop = 0;
        // set score
        CCExec_Score.setJewelsScore(row, col, CCExec_Score.S_PROP, CCMaze.cJewels[row][col].m_Combo);
        // The effect is delegated with the jewel object itself and the type reported by
        // getExecType.
        cMaze.cMagic.setMagicExec(CCMaze.cJewels[row][col], cMaze.cMagic.getExecType(), 0, 0);
    }

    //
    // IRON JEWELS
    //
    public void IronJewels(int row, int col) {
        // Only the four orthogonal neighbours are tested, not the diagonals.
        IronJewelsSub(row + 1, col);
        IronJewelsSub(row - 1, col);
        IronJewelsSub(row, col + 1);
        IronJewelsSub(row, col - 1);
    }

    private void IronJewelsSub(int row, int col) {
        // Bounds and null are checked before m_Type is read, so cells beyond the edge are skipped.
        if (row < 0 || row >= CCMaze.m_Map_R || col < 0 || col >= CCMaze.m_Map_C)
            return;
        if (CCMaze.cJewels[row][col] == null)
            return;
        // Only still jewels (m_Ctrl 3) of type 13 are cleared; moving ones are left alone.
        if (CCMaze.cJewels[row][col].m_Type != 13)
            return;
        if (CCMaze.cJewels[row][col].m_Ctrl != 3)
            return;
        // Clear Iron Jewels
        CCMaze.SetJewelsClr1(row, col, 0);
    }
}
