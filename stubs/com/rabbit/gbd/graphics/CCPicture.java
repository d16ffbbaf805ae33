package com.rabbit.gbd.graphics;

/**
 * Plain stand-in for the engine's picture type (the engine com.rabbit.gbd is served by no
 * registry), with only the members the project calls.
 */
public class CCPicture {
	public enum Format { RGB888 }
}
