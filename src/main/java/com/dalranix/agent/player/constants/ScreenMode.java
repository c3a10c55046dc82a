package com.dalranix.agent.player.constants;

/** Small: the player sits in the page; Full: it fills a landscape screen. */
public enum ScreenMode { Small, Full }
