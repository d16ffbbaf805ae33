/*
 * Operations each game mode provides: a frame step, a reset, drawing, and the finish and result
 * checks.
 */
package com.belbeza.GemsJourney.Game;

public interface CCMode_OBJ
{
	 public void 	Run();	
	 public void 	init();
	 public void 	InfoBar(int x,int y,int iLayer);
	 public void 	TaskWindow(int x,int y,int iLayer);
	 public void 	FailWindow(int x,int y,int iLayer);
	 public boolean chkFinish();
	 public boolean chkResult();

}
