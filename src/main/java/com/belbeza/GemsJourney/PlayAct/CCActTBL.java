/*
 * Static animation tables read by CCPlayAct. Each int[] holds a rate in slot 0 and then sprite
 * ids. Each int[][] groups such rows: setFrameList installs the whole group and switchCtrl picks
 * one row by index. The rate is how many accumulated time units each sprite stays up, and the
 * number of ids sets the cycle length, so a row {3, a, b, c} shows a, b and c for 3 units each and
 * finishes a pass after 9. Groups share rows by reference, so editing an element of one array
 * changes every group that holds it.
 */
package com.belbeza.GemsJourney.PlayAct;

public class CCActTBL 
{
	/**
	 * Rate slot of the plain node rows: in CCPlayAct.Amimation these rows advance once the
	 * accumulated time reaches 1.
	 */
	public static final int JEWELS_NOR = 1;
	/**
	 * Rate slot of the index-6 rows; at 3, each sprite in those rows lasts three times as long as
	 * one in a JEWELS_NOR row.
	 */
	public static final int JEWELS_CLR = 3;
	
	/**
	 * Five sprite ids give CCPlayAct an mFrameMax of 5, so at rate JEWELS_NOR mIsFrameEnd turns
	 * true after 5 units.
	 */
	public static final int[] NodeJewelA00 = {JEWELS_NOR,23,30,37,44,676};
	/**
	 * Thirteen ids at rate 3 make a pass of 13 × 3 = 39 units before mIsFrameEnd turns true, which
	 * is how a caller can tell this sequence has played once.
	 */
	public static final int[] NodeJewelAClr = {JEWELS_CLR,62,63,64,65,66,67,68,69,70,71,72,73,74};
	/**
	 * Eight rows indexed by mCtrl; rows 0 to 5 and 7 are the same array, so only switchCtrl(6)
	 * selects a different sequence, and any index of 8 or more throws
	 * ArrayIndexOutOfBoundsException in switchCtrl.
	 */
	public static final int[][] NodeJewelA = {NodeJewelA00
											 ,NodeJewelA00
											 ,NodeJewelA00
											 ,NodeJewelA00
											 ,NodeJewelA00
											 ,NodeJewelA00
											 ,NodeJewelAClr
											 ,NodeJewelA00};
	
	/**
	 * Same layout as the A row with every id one higher; the C to G rows continue that step, and
	 * each Clr row starts 13 ids after the one before, matching its 13 entries.
	 */
	public static final int[] NodeJewelB00 = {JEWELS_NOR,24,31,38,45,677};
	public static final int[] NodeJewelBClr = {JEWELS_CLR,75,76,77,78,79,80,81,82,83,84,85,86,87};
	public static final int[][] NodeJewelB = {NodeJewelB00
											 ,NodeJewelB00
											 ,NodeJewelB00
											 ,NodeJewelB00
											 ,NodeJewelB00
											 ,NodeJewelB00
											 ,NodeJewelBClr
											 ,NodeJewelB00};
	
	public static final int[] NodeJewelC00 = {JEWELS_NOR,25,32,39,46,678};
	public static final int[] NodeJewelCClr = {JEWELS_CLR,88,89,90,91,92,93,94,95,96,97,98,99,100};
	public static final int[][] NodeJewelC = {NodeJewelC00
											 ,NodeJewelC00
											 ,NodeJewelC00
											 ,NodeJewelC00
											 ,NodeJewelC00
											 ,NodeJewelC00
											 ,NodeJewelCClr
											 ,NodeJewelC00};
	
	public static final int[] NodeJewelD00 = {JEWELS_NOR,26,33,40,47,679};
	public static final int[] NodeJewelDClr = {JEWELS_CLR,101,102,103,104,105,106,107,108,109,110,111,112,113};
	public static final int[][] NodeJewelD = {NodeJewelD00
											 ,NodeJewelD00
											 ,NodeJewelD00
											 ,NodeJewelD00
											 ,NodeJewelD00
											 ,NodeJewelD00
											 ,NodeJewelDClr
											 ,NodeJewelD00};
	
	public static final int[] NodeJewelE00 = {JEWELS_NOR,27,34,41,48,680};
	public static final int[] NodeJewelEClr = {JEWELS_CLR,114,115,116,117,118,119,120,121,122,123,124,125,126};
	public static final int[][] NodeJewelE = {NodeJewelE00
											 ,NodeJewelE00
											 ,NodeJewelE00
											 ,NodeJewelE00
											 ,NodeJewelE00
											 ,NodeJewelE00
											 ,NodeJewelEClr
											 ,NodeJewelE00};
	
	public static final int[] NodeJewelF00 = {JEWELS_NOR,28,35,42,49,681};
	public static final int[] NodeJewelFClr = {JEWELS_CLR,127,128,129,130,131,132,133,134,135,136,137,138,139};
	public static final int[][] NodeJewelF = {NodeJewelF00
											 ,NodeJewelF00
											 ,NodeJewelF00
											 ,NodeJewelF00
											 ,NodeJewelF00
											 ,NodeJewelF00
											 ,NodeJewelFClr
											 ,NodeJewelF00};
	
	/**
	 * The last slot is -1 instead of an id as in A to F, so the fifth frame of this row sets
	 * mSpriteId to -1, and show hands that to writeSprite.
	 */
	public static final int[] NodeJewelG00 = {JEWELS_NOR,29,36,43,50,-1};
	public static final int[] NodeJewelGClr = {JEWELS_CLR,140,141,142,143,144,145,146,147,148,149,150,151,152};
	public static final int[][] NodeJewelG = {NodeJewelG00
											 ,NodeJewelG00
											 ,NodeJewelG00
											 ,NodeJewelG00
											 ,NodeJewelG00
											 ,NodeJewelG00
											 ,NodeJewelGClr
											 ,NodeJewelG00};
	/**
	 * Four frames of the same id 52 keep one sprite showing for four rate units before the -1
	 * frame.
	 */
	public static final int[] NodeArticleA00 = {1,52,52,52,52,-1};
	/**
	 * Row 6 reuses NodeJewelGClr, the same array object as in NodeJewelG, so the two groups share
	 * that sequence.
	 */
	public static final int[][] NodeArticleA = {NodeArticleA00
			                                   ,NodeArticleA00
			                                   ,NodeArticleA00
			                                   ,NodeArticleA00
			                                   ,NodeArticleA00
			                                   ,NodeArticleA00
			                                   ,NodeJewelGClr
			                                   ,NodeArticleA00};
	public static final int[] NodeArticleB00 = {1,53,53,53,53,-1};
	/**
	 * Built like NodeArticleA with id 53 and also borrows NodeJewelGClr at index 6; NodeArticleC
	 * below does the same with id 54.
	 */
	public static final int[][] NodeArticleB = {NodeArticleB00
											   ,NodeArticleB00
											   ,NodeArticleB00
											   ,NodeArticleB00
											   ,NodeArticleB00
											   ,NodeArticleB00
											   ,NodeJewelGClr
											   ,NodeArticleB00};
	
	public static final int[] NodeArticleC00 = {1,54,54,54,54,-1};
	public static final int[][] NodeArticleC = {NodeArticleC00
											   ,NodeArticleC00
											   ,NodeArticleC00
											   ,NodeArticleC00
											   ,NodeArticleC00
											   ,NodeArticleC00
											   ,NodeJewelGClr
											   ,NodeArticleC00};
	/**
	 * All eight rows are this one array, so unlike the groups above, switchCtrl(6) gives the same
	 * sequence as index 0.
	 */
	public static final int[] NodeIron00 = {1,661,661,661,661,-1};
	public static final int[][] NodeIron = {NodeIron00
			                              ,NodeIron00
			                              ,NodeIron00
			                              ,NodeIron00
			                              ,NodeIron00
			                              ,NodeIron00
			                              ,NodeIron00
			                              ,NodeIron00};
	
	public static final int[] NodeBomb00 = {1,666,666,666,666,-1};
	/**
	 * Like NodeIron, every row is NodeBomb00, so no index selects a different sequence.
	 */
	public static final int[][] NodeBomb = {NodeBomb00
			                              ,NodeBomb00
			                              ,NodeBomb00
			                              ,NodeBomb00
			                              ,NodeBomb00
			                              ,NodeBomb00
			                              ,NodeBomb00
			                              ,NodeBomb00};
	/**
	 * Five frames of id 51 with no -1, so the sprite never changes while the pass still ends every
	 * 5 rate units.
	 */
	public static final int[] NodeMagic00 =     {1,51,51,51,51,51};
	/**
	 * Index 6 borrows NodeJewelEClr, the array shared with NodeJewelE.
	 */
	public static final int[][] NodeMagic = {NodeMagic00
											,NodeMagic00
											,NodeMagic00
			                                ,NodeMagic00
			                                ,NodeMagic00
			                                ,NodeMagic00
			                                ,NodeJewelEClr
			                                ,NodeMagic00};
	/**
	 * Rate 4 with five ids: each id stays for 4 units and a pass takes 20.
	 */
	public static final int[] NodeGhost00 = {4,753,754,755,756,757};
	/**
	 * Rate 2 with 18 ids gives a pass of 36 units, with each frame held half as long as in the
	 * rate-4 row above.
	 */
	public static final int[] NodeGhostClr = {2,763,764,765,766,767,768,769,770,771,772,773,774,775,776,777,778,779,780};
	public static final int[][] NodeGhost = {NodeGhost00
													  ,NodeGhost00
													  ,NodeGhost00
													  ,NodeGhost00
													  ,NodeGhost00
													  ,NodeGhost00
													  ,NodeGhostClr
													  ,NodeGhost00};
	
	/**************************************************************************/
	/* Start Animation TBL */
	/**************************************************************************/
	public static final int[] Clr_HEffTBL = {4,272,273,274,275,276,275,274,273};
	/**
	 * Like Clr_HEffTBL above it, the ids climb and then fall back without repeating the ends, so
	 * cycling moves back and forth: through the static ShowAct, frame.length 9 at g_RunTime 13
	 * gives 13/4 = 3, 3 % 8 = 3, plus 1 = slot 4, id 280.
	 */
	public static final int[] Clr_VEffTBL = {4,277,278,279,280,281,280,279,278};
	/**
	 * Flat int[] tables like this match the single row that the static ShowAct overloads take.
	 */
	public static final int[] BombEffTBL = {4,282,283,284,285,286,287,288,289,290,291,292,293,294};
	public static final int[] BombEffA_OTBL = {4,683,684,685};
	public static final int[] BombEffB_OTBL = {4,700,701,702,703,704,705,706,707,708,709,710,711,712,713,714,715};
	public static final int[] TimeTBL = {4,738,739,740,741,742,743,744,745,746,747,748,749,750,751,752};
	/**
	 * Two ids at rate 1 alternate every unit.
	 */
	public static final int[] EffCloud00 = {1,382,383}; 
	/**
	 * A one-row group, so only mCtrl 0 is valid with it.
	 */
	public static final int[][] EffCloud = {EffCloud00};
	/**
	 * After the rate there is only -1, so mSpriteId is -1 on every frame, and with one frame at
	 * rate 1 mIsFrameEnd turns true each time one unit accumulates.
	 */
	public static final int[] EffScrClr00 = {1,-1};
	/**
	 * Two references to the same row, so indexes 0 and 1 behave alike.
	 */
	public static final int[][] EffScrClr = {EffScrClr00,EffScrClr00};
	
	public static final int[] EffMakeProp00 = {1,250};
	public static final int[][] EffMakeProp = {EffMakeProp00,EffMakeProp00};
	
	public static final int[] EffCLRHV_A00 = {3,251,252,253,254,255,256,257,258,259};
	public static final int[][] EffCLRHV_A = {EffCLRHV_A00,EffCLRHV_A00};
	
	public static final int[] EffCLRHV_B00 = {2,260,261,262,263,264,265,266,267,268,269,270,271};
	public static final int[][] EffCLRHV_B = {EffCLRHV_B00,EffCLRHV_B00};
	
	/**
	 * Rate 2 with 18 ids gives a pass of 36 units.
	 */
	public static final int[] EffBomb00 = {2,295,296,297,298,299,300,301,302,303,304,305,306,307,308,309,310,311,312};
	public static final int[][] EffBomb = {EffBomb00};  
	
	/**
	 * Ten -1 frames at rate 4 give no sprite id but a pass of 40 units, so what this row yields is
	 * the mIsFrameEnd signal.
	 */
	public static final int[] EffScore00 = {4,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1};
	/**
	 * Three rows that are all EffScore00, so mCtrl 0 to 2 are interchangeable.
	 */
	public static final int[][] EffScore = {EffScore00,EffScore00,EffScore00};
	
	/**
	 * EffMagic_A00 and EffMagic_B00 list the same fourteen ids, a run of seven given twice, and
	 * differ only in rate, 2 against 6, so B takes 84 units per pass against 28.
	 */
	public static final int[] EffMagic_A00 = {2,314,315,316,317,318,319,320,314,315,316,317,318,319,320};
	public static final int[][] EffMagic_A = {EffMagic_A00,EffMagic_A00};
	
	public static final int[] EffMagic_B00 = {6,314,315,316,317,318,319,320,314,315,316,317,318,319,320};
	public static final int[][] EffMagic_B = {EffMagic_B00};
	
	public static final int[] EffRateStar00 = {3,-1};
	/**
	 * This row plays a -1 frame before ten ids, while rows 0 and 2 hold only -1, so of the three
	 * rows only switchCtrl(1) yields sprite ids.
	 */
	public static final int[] EffRateStar01 = {3,-1,573,574,575,576,577,578,579,580,581,582};
	public static final int[] EffRateStar02 = {3,-1};
	public static final int[][] EffRateStar = {EffRateStar00,EffRateStar01,EffRateStar02};
	
	public static final int[] EffGetStar00 = {3,208};
	public static final int[][] EffGetStar = {EffGetStar00,EffGetStar00};
	
	/**
	 * Rate 16 with two -1 frames: 32 units per pass and no sprite id.
	 */
	public static final int[] EffCollectRes00 = {16,-1,-1};
	public static final int[][] EffCollectRes = {EffCollectRes00,EffCollectRes00,EffCollectRes00};
	
	public static final int[] EffCloneRes00 = {2,653,654,655,656,657,658,659,660};
	public static final int[][] EffCloneRes = {EffCloneRes00,EffCloneRes00};
	
	public static final int[] EffMucus00 = {2,717,718,719,720,721,722,723,724,725,726,727,728,729,730,731,732,733,734};
	public static final int[][] EffMucus = {EffMucus00};
	
	public static final int[] EffBomb_O00 = {3,686,687,688,689,690,691,692,693,694,695,696,697,698,699};
	public static final int[][] EffBomb_O = {EffBomb_O00};
	
	public static final int[] EffMakeIce00 = {3,462};
	public static final int[][] EffMakeIce = {EffMakeIce00};
	
	public static final int[] EffPrizeTime00 = {3,-1};
	public static final int[][] EffPrizeTime = {EffPrizeTime00};
	
	/**
	 * A flat table of five ids at rate 3, in the single-row form the static ShowAct takes.
	 */
	public static final int[] GhostCrown = {3,758,759,760,761,762};
	
	/**
	 * Rate 30 with one id: the sprite never changes and mIsFrameEnd turns true every 30 units.
	 */
	public static final int[] NodeGhostEff_A00 = {30,250};
	public static final int[][] NodeGhostEff_A = {NodeGhostEff_A00,NodeGhostEff_A00};
	
	/**
	 * Three ids at rate 6 give a pass of 18 units.
	 */
	public static final int[] NodeGhostEff_B00 = {6,783,784,785};
	public static final int[][] NodeGhostEff_B = {NodeGhostEff_B00};
	
	/**************************************************************************/
	/* Game Status Animation TBL */
	/**************************************************************************/
	public static final int[] EffNoMoreMove00 = {1,384};
	/**
	 * These status rows each hold one id at rate 1, so the sprite is fixed and each pass lasts one
	 * unit.
	 */
	public static final int[][] EffNoMoreMove = {EffNoMoreMove00};
	
	public static final int[] EffMovesBonus00 = {1,385};
	public static final int[][] EffMovesBonus = {EffMovesBonus00};
	
	public static final int[] EffTimeBonus00 = {1,386};
	public static final int[][] EffTimeBonus = {EffTimeBonus00};
	
	public static final int[] EffLastClear00 = {1,387};
	public static final int[][] EffLastClear = {EffLastClear00};
	
	/**
	 * Rate 22 over five identical ids keeps id 388 up for 110 units before mIsFrameEnd, the
	 * longest pass among these status rows.
	 */
	public static final int[] EffComplete00 = {22,388,388,388,388,388};
	public static final int[][] EffComplete = {EffComplete00,EffComplete00};
	
	public static final int[] EffFail00 = {22,389,389,389,389,389};
	public static final int[][] EffFail = {EffFail00,EffFail00};
	
	public static final int[] EffGood00 = {1,390};
	public static final int[][] EffGood = {EffGood00};
	public static final int[] EffGreat00 = {1,391};
	public static final int[][] EffGreat = {EffGreat00};
	public static final int[] EffAwesome00 = {1,392};
	public static final int[][] EffAwesome = {EffAwesome00};
	public static final int[] EffAmazing00 = {1,393};
	public static final int[][] EffAmazing = {EffAmazing00};
	public static final int[] EffExcellent00 = {1,394};
	public static final int[][] EffExcellent = {EffExcellent00};
	
	
	/** *****************************************/
	/** 屏幕跑 效果 *******************************/
	/** *****************************************/
	public static final int[] EffScrLock00 = {3,461,460,459,458};
	/**
	 * The ids are listed in falling order, so the sprites play from 461 down to 458.
	 */
	public static final int[][] EffScrLock = {EffScrLock00};
	/**
	 * Rate 6 with ten ids gives a pass of 60 units; the four-id B rows below take 24.
	 */
	public static final int[] EffScrIceA00 = {6,469,470,471,472,473,474,475,476,477,478};
	public static final int[][] EffScrIceA = {EffScrIceA00};
	public static final int[] EffScrIceB00 = {6,465,466,467,468};
	public static final int[][] EffScrIceB = {EffScrIceB00};
	public static final int[] EffScrStone00 = {6,482,483,484,485,486,487,488,489,490,491};
	public static final int[][] EffScrStone = {EffScrStone00};
	public static final int[] EffScrStoneA00 = {6,496,497,498,499,500,501,502,503,504,505};
	public static final int[][] EffScrStoneA = {EffScrStoneA00};
	public static final int[] EffScrStoneB00 = {6,492,493,494,495};
	public static final int[][] EffScrStoneB = {EffScrStoneB00};
	
}
