package com.dralatec.traceback.media;

import java.util.List;

/** Gives the value of a property by name; null for a name it does not have. */
public interface PropertySource {
    /**
     * A null result cannot tell an unknown name from a property whose value is null.
     */
    Object invoke(String name, List<Object> args, EvalContext context, EvalScope scope);
}
