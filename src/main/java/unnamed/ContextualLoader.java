/*
 * Declares loading a T value from an Android Context and a key typed to the same T.
 */
package unnamed;

import android.content.Context;

public interface ContextualLoader<T> {
    T load(Context context, LoaderKey<T> key);
}
