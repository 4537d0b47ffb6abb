package com.dralatec.traceback.media;

/** The context a script lookup runs in. */
public class EvalContext {
}
