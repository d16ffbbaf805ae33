/*
 * Defines integer jewel codes and a fixed 10-row, 8-column table of them indexed [row][col], plus
 * a static JEWELS_TEST flag that starts false. Most rows alternate two codes across their columns.
 * Rows 5, 7 and 8 depart from that pattern in one or two cells.
 */
package com.belbeza.GemsJourney.Game;

public class CCTest
{
	public static final int T_NULL	= 0;
	public static final int T_JEWELA	= 1;
	public static final int T_JEWELB	= 2;
	public static final int T_JEWELC	= 3;
	public static final int T_JEWELD	= 4;
	public static final int T_JEWELE	= 5;
	public static final int T_JEWELF	= 6;
	/**
	 * Code 7 is unused and the magic code is 8.
	 */
	public static final int T_MAGIC  = 8;
	public static boolean JEWELS_TEST   = false;
	//[row][col]
	public static final int TestTBL[][] = {
		{ 	T_JEWELA	,	T_JEWELE	,
			T_JEWELA	,	T_JEWELE	,
			T_JEWELA	,	T_JEWELE	,
			T_JEWELA	,	T_JEWELE	,
		},
		
		{ 	T_JEWELA	,	T_JEWELE	,
			T_JEWELA	,	T_JEWELE	,
			T_JEWELA	,	T_JEWELE	,
			T_JEWELA	,	T_JEWELE	,
		},
		{ 	T_JEWELB	,	T_JEWELD	,
			T_JEWELB	,	T_JEWELD	,
			T_JEWELB	,	T_JEWELD	,
			T_JEWELB	,	T_JEWELD	,
		},
		{ 	T_JEWELB	,	T_JEWELD	,
			T_JEWELB	,	T_JEWELD	,
			T_JEWELB	,	T_JEWELD	,
			T_JEWELB	,	T_JEWELD	,
		},
		{ 	T_JEWELC	,	T_JEWELF	,
			T_JEWELC	,	T_JEWELF	,
			T_JEWELC	,	T_JEWELF	,
			T_JEWELC	,	T_JEWELF	,
		},
		{ 	T_JEWELC	,	T_JEWELF	,
			T_JEWELC	,	T_JEWELF	,
			T_JEWELC	,	T_JEWELB	,
			T_JEWELC	,	T_JEWELF	,
		},
		{ 	T_JEWELD	,	T_JEWELB	,
			T_JEWELD	,	T_JEWELB	,
			T_JEWELD	,	T_JEWELB	,
			T_JEWELD	,	T_JEWELB	,
		},
		{ 	T_JEWELD	,	T_JEWELB	,
			T_JEWELD	,	T_JEWELB	,
			T_JEWELB	,	T_JEWELD	,
			T_JEWELD	,	T_JEWELB	,
		},
		{ 	T_JEWELE	,	T_JEWELA	,
			T_JEWELE	,	T_JEWELA	,
			T_JEWELE	,	T_JEWELB	,
			T_JEWELE	,	T_JEWELA	,
		},
			{ 	T_JEWELE	,	T_JEWELA	,
			T_JEWELE	,	T_JEWELA	,
			T_JEWELE	,	T_JEWELA	,
			T_JEWELE	,	T_JEWELA	,
		},

		

	};

}
