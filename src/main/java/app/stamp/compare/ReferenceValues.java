/*
 * Reads any reference of an object as a list, so callers iterate single- and many-valued
 * references alike. A reference the object's class lacks gives an empty list instead of reaching
 * eGet.
 */
package app.stamp.compare;

import java.util.Collections;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

public enum ReferenceValues {
    INSTANCE;

    @SuppressWarnings("unchecked")
    public List<EObject> getValues(EObject object, EReference reference) {
        if (!object.eClass().getEAllReferences().contains(reference)) {
            return Collections.emptyList();
        }
        Object value = object.eGet(reference);
        if (reference.isMany()) {
            return (List<EObject>) value;
        }
        // A null single value gives an empty list, never a list holding null.
        return value != null ? Collections.singletonList((EObject) value) : Collections.emptyList();
    }
}
