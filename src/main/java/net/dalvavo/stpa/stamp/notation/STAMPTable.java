/*
 * A table's context is its EMF container, read through eContainer.
 */
package net.dalvavo.stpa.stamp.notation;

import org.eclipse.emf.ecore.EObject;

public interface STAMPTable extends EObject {

    default EObject getContext() {
        return eContainer();
    }
}
