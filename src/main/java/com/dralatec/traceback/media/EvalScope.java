package com.dralatec.traceback.media;

/** The scope a script lookup runs in. */
public class EvalScope {
}
