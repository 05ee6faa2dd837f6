/*
 * Returns the first STPAAnalysis among the top-level contents of a resource set, scanning
 * resources and contents in list order. Gives null for a null set or when no root analysis exists.
 * An analysis nested inside another object is not found.
 */
package net.dalvavo.stpa.stamp;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

public final class StampModelUtil {

    public static final String SHARED_ROOT_ID = "shared-root";

    private StampModelUtil() {
    }

    public static STPAAnalysis getRootAnalysis(ResourceSet project) {
        if (project != null) {
            for (Resource resource : project.getResources()) {
                for (EObject content : resource.getContents()) {
                    if (content instanceof STPAAnalysis) {
                        return (STPAAnalysis) content;
                    }
                }
            }
        }
        return null;
    }
}
