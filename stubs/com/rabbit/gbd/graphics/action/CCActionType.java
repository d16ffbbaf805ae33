package com.rabbit.gbd.graphics.action;

/**
 * Plain stand-in for the engine's screen actions (the engine com.rabbit.gbd is served by no
 * registry), with only the members the project calls.
 */
public enum CCActionType { FadeInFromBlack, FadeOutToBlack }
