/*
 * Finds the resource set holding an object, using the context object's resource when the object
 * has none. Gives null when neither resource exists or the chosen resource has no set.
 */
package net.dalvavo.project;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

public final class ProjectAccess {

    private ProjectAccess() {
    }

    public static ResourceSet getProject(EObject object, EObject context) {
        Resource resource = object.eResource() != null ? object.eResource() : context.eResource();
        return resource != null ? resource.getResourceSet() : null;
    }
}
