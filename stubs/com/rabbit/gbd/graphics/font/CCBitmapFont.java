package com.rabbit.gbd.graphics.font;

/**
 * Plain stand-in for the engine's bitmap font (the engine com.rabbit.gbd is served by no
 * registry), with only the members the project calls.
 */
public class CCBitmapFont {
	public enum HAlignment { LEFT }
}
