/*
 * Keeps up to BUFFMAX obstacle rules, each a type with a countdown re-rolled between Dly1 and
 * Dly2, and applies them to the cell passed to MakeObstacle. Init empties the buffer and must run
 * before setObstacle fills the slots in order from m_Idx 0. Each MakeObstacle call counts every
 * rule down once and fires those whose count drops below zero. Type 14 places a bomb and type 12 a
 * ghost, and both end the call; any other type rewrites the cell's jewel type.
 */
package com.belbeza.GemsJourney.Game;

import com.belbeza.GemsJourney.Function.CCPUB;

public class CCExec_Obstacle {
    public static final int BUFFMAX = 3;
    /**
     * Static, so the buffer allocated by the latest constructor is shared by all instances.
     */
    public static CCObstacle[] cObstacle;
    public static int m_Idx;
    /**
     * Static loop counter shared by Init and MakeObstacle.
     */
    public static int i;
    public CCMaze cMaze;

    public CCExec_Obstacle(CCMaze cMaze) {
        this.cMaze = cMaze;
        cObstacle = new CCObstacle[BUFFMAX];
    }

    /*******************************************************************************
     * Function   : Init
     * Purpose    : Initial Object
     ******************************************************************************/
    public void Init() {
        m_Idx = 0;
        for (i = 0; i < BUFFMAX; i++) {
            cObstacle[i] = null;
        }
    }

    public void Run() {
    }

    /*******************************************************************************
     * Function   : setObstacle
     * Purpose    : Set Obstacle Object
     ******************************************************************************/
    public void setObstacle(int type, int dly1, int dly2) {
        // Type 0 means no obstacle and uses no slot.
        if (type == 0) return;
        cObstacle[m_Idx] = new CCObstacle();
        cObstacle[m_Idx].Type = type;
        cObstacle[m_Idx].Dly1 = dly1;
        cObstacle[m_Idx].Dly2 = dly2;
        // The start count is dly1 plus CCPUB.Random(dly2 - dly1); for example, dly1 5 and a roll
        // of 0 give 5.
        cObstacle[m_Idx].Count = CCPUB.Random(dly2 - dly1) + dly1;

        ++m_Idx;
    }

    /*******************************************************************************
     * Function   : MakeObstacle
     * Purpose    : Make Obstacle On Start Section
     ******************************************************************************/
    public void MakeObstacle(int type, int row, int col) {
        for (i = 0; i < BUFFMAX; ++i) {
            if (cObstacle[i] == null) continue;
            // Pre-decrement: a count of 5 goes 4, 3, 2, 1, 0, -1, so the rule fires on the sixth
            // call and is re-rolled at once.
            if (--cObstacle[i].Count < 0) {
                cObstacle[i].Count = CCPUB.Random(cObstacle[i].Dly2 - cObstacle[i].Dly1) + cObstacle[i].Dly1;
                if (cObstacle[i].Type == 14) {
                    CCExec_OBomb.setBomb_O(row, col);
                    return;
                } else if (cObstacle[i].Type == 12) {
                    cMaze.cGhost.setGhost(row, col);
                    return;
                } else
                    CCMaze.cJewels[row][col].setJewelsType(cObstacle[i].Type);
            }
        }
    }

    public class CCObstacle {
        // Object
        public int Type;
        public int Dly1;
        public int Dly2;
        public int Count;
    }
}
