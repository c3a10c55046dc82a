package com.dalranix.agent.player.constants;

/** Playback speeds 1.0, 1.25, 1.5 and 2.0. */
public enum SpeedValue { One, OneQuartern, OneHalf, Twice }
