/*
 * Builds path-like string IDs for model objects as a Guava Function; subclasses supply apply.
 * getID asks apply first and falls back to EcoreUtil.getID. Each helper forms a local ID and
 * prefixes it with the container's ID, reached again through getID, so IDs grow up the containment
 * tree. Any step that cannot produce an ID makes the whole result null.
 */
package app.stamp.compare;

import com.google.common.base.Function;
import com.google.common.net.UrlEscapers;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.*;
import org.eclipse.emf.ecore.util.EcoreUtil;

public abstract class StampIdFunction implements Function<EObject, String> {

    protected String getID(EObject object) {
        if (object == null) {
            return null;
        }
        String result = apply(object);
        return result != null ? result : EcoreUtil.getID(object);
    }

    protected String idByFeature(EObject object, EStructuralFeature feature) {
        Object value = object.eGet(feature);
        // A null or empty value gives null. Otherwise a Signal whose value is "a b", under
        // container ID C, becomes C/<Signal>[a%20b].
        return value == null || value.toString().isEmpty() ? null : idInContainer(object, value.toString());
    }

    protected String idByReference(EObject object, EReference reference) {
        List<String> ids = new ArrayList<>();
        for (EObject value : ReferenceValues.INSTANCE.getValues(object, reference)) {
            ids.add(getID(value));
        }
        // Gives null when nothing is referenced or any referenced object lacks an ID. Otherwise
        // the IDs are joined with commas and escaped as one bracketed segment.
        return ids.isEmpty() || ids.contains(null) ? null : idInContainer(object, String.join(",", ids));
    }

    protected String idByContainment(EObject object) {
        return inContainer(object, "@" + object.eContainmentFeature().getName());
    }

    private String idInContainer(EObject object, String value) {
        return inContainer(object, "<" + object.eClass().getName() + ">["
                + UrlEscapers.urlPathSegmentEscaper().escape(value) + "]");
    }

    private String inContainer(EObject object, String localId) {
        // A root object's local ID stands alone; under a container whose ID is null, the result is
        // null.
        if (object.eContainer() == null) {
            return localId;
        }
        String containerId = getID(object.eContainer());
        return containerId != null ? containerId + "/" + localId : null;
    }
}
