/*
 * A compartment's owner element is simply its EMF container.
 */
package net.dalvavo.stpa.stamp.notation;

import org.eclipse.emf.ecore.EObject;

public interface STAMPCompartment extends STAMPDiagramElement {

    default EObject getOwnerElement() {
        return eContainer();
    }
}
