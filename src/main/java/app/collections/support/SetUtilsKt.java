/*
 * Wraps Collections.singleton, returning an immutable one-element set holding obj, which may be
 * null, after an Intrinsics check.
 */
package app.collections.support;

import java.util.Collections;
import java.util.Set;

import runtime.Intrinsics;

public abstract class SetUtilsKt {
    public static final Set singletonSet(Object obj) {
        Set singleton = Collections.singleton(obj);
        Intrinsics.checkNotNullExpressionValue(singleton, "singleton(...)");
        return singleton;
    }
}
