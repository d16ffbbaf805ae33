package com.rabbit.gbd.graphics.action;

/**
 * Plain stand-in for the engine's fade listener (the engine com.rabbit.gbd is served by no
 * registry), with only the members the project calls.
 */
public interface OnActionCompleted {
	void fadeInCompleted();

	void fadeOutCompleted();
}
