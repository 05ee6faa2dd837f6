/*
 * Combines per-type comparators into one EObject comparator. The built comparator uses the first
 * registered type, in insertion order, that both objects are instances of, and returns 0 when none
 * fits. Re-adding a type replaces its comparator but keeps its first position.
 */
package app.stamp.compare;

import java.util.*;

import org.eclipse.emf.ecore.EObject;

public final class TypeComparators {

    private final Map<Class<?>, Comparator<Object>> comparators = new LinkedHashMap<>();

    public static TypeComparators builder() {
        return new TypeComparators();
    }

    public <T> TypeComparators add(Class<T> type, Comparator<? super T> comparator) {
        comparators.put(type, (a, b) -> comparator.compare(type.cast(a), type.cast(b)));
        return this;
    }

    public Comparator<EObject> build() {
        // The lambda reads the live map, so types added after build still affect the returned
        // comparator.
        return (a, b) -> {
            for (Map.Entry<Class<?>, Comparator<Object>> entry : comparators.entrySet()) {
                if (entry.getKey().isInstance(a) && entry.getKey().isInstance(b)) {
                    return entry.getValue().compare(a, b);
                }
            }
            return 0;
        };
    }
}
