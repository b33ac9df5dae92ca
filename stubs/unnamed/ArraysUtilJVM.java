// Stand-in for the Kotlin standard library's internal ArraysUtilJVM (not public).
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class ArraysUtilJVM {
    public static <T> List<T> asList(T[] array) {
        return Arrays.asList(array);
    }
}
