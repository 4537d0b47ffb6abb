package com.dralatec.traceback.media;

/** An object that the tracker's scripts can see. */
public abstract class ScriptObject {
}
