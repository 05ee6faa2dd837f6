package app.stamp.compare;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.compare.Diff;
import org.eclipse.emf.compare.internal.postprocessor.factories.IChangeFactory;

/**
 * Creates the change factories to be used by the STAMP model comparison. There is no
 * dynamic discovery, all factories must be registered by changing the code.
 */
public class ChangeFactoryRegistry {

    private ChangeFactoryRegistry() {
    }

    /**
     * Returns an unmodifiable map keyed by each factory's extension kind, in registration order. A
     * later factory with the same kind replaces the earlier one.
     */
    public static Map<Class<? extends Diff>, IChangeFactory> createFactories() {
        Map<Class<? extends Diff>, IChangeFactory> result = new LinkedHashMap<>();


        List<IChangeFactory> registry = new ArrayList<>();
        registry.add(new StampPackageChangeFactory());


        for (IChangeFactory entry : registry) {
            result.put(entry.getExtensionKind(), entry);
        }

        return Collections.unmodifiableMap(result);
    }
}
