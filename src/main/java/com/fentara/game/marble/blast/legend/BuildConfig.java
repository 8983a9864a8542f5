package com.fentara.game.marble.blast.legend;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
