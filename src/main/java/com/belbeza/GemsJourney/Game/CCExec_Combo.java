/*
 * Tracks chains of matches that follow each other within 1500 ms and, once a chain ends at combo
 * level 5 or more, sends one message chosen by that level. AddCombo records each match, and Run
 * checks every frame whether the chain has gone quiet. The count is static, so all instances share
 * it.
 */
package com.belbeza.GemsJourney.Game;

import com.belbeza.GemsJourney.CCGameRenderer;

public class CCExec_Combo {
    public CCMaze cMaze;
    public long m_ComboTime_Cur;
    public long m_ComboTime_Pre;

    public static int m_ComboCount;

    public static int getComboCount()
    {
        return 0;
    }

    public static final int COMBODLY = 1500;

    public CCExec_Combo(CCMaze m) {
        cMaze = m;
    }

    public void Init() {
        m_ComboCount = 0;
        m_ComboTime_Cur = System.currentTimeMillis();
        m_ComboTime_Pre = System.currentTimeMillis();
    }

    public void Run() {
        int Combo = getComboCountA();
        if (Combo < 5)
            return;

        if (!CCCHK_Result.chkIsRun())
            return;

        // Waiting until 1500 ms pass with no new match sends the message once, after the chain
        // ends, instead of at each step.
        if ((System.currentTimeMillis() - m_ComboTime_Pre) <= COMBODLY)
            return;

        // Seven matches chained gives count 7, combo 6 and message 38; combo 9 or more all send
        // 41.
        switch (Combo) {
            case 5:
                CCGameRenderer.cMSG.SendMessage(37, 0, 0);
                break;
            case 6:
                CCGameRenderer.cMSG.SendMessage(38, 0, 0);
                break;
            case 7:
                CCGameRenderer.cMSG.SendMessage(39, 0, 0);
                break;
            case 8:
                CCGameRenderer.cMSG.SendMessage(40, 0, 0);
                break;
            case 9:
                CCGameRenderer.cMSG.SendMessage(41, 0, 0);
                break;

            default:
                CCGameRenderer.cMSG.SendMessage(41, 0, 0);
                break;
        }

        // Clearing the count stops the same message from being sent again next frame.
        m_ComboCount = 0;
    }

    public void AddCombo() {
        m_ComboTime_Cur = System.currentTimeMillis();
        // A gap over 1500 ms starts a new chain, so the count becomes 1 after the increment.
        if ((m_ComboTime_Cur - m_ComboTime_Pre) > COMBODLY)
            m_ComboCount = 0;
        m_ComboCount++;
        m_ComboTime_Pre = m_ComboTime_Cur;
    }

    public int getComboCountA() {
        // The first match of a chain is not a combo: count 1 gives 0 and count 3 gives 2.
        return ((m_ComboCount >= 1) ? (m_ComboCount - 1) : 0);
    }
}
