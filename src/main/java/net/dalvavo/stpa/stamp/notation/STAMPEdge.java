/*
 * Edges expose the model elements they connect through their elements list, read reflectively.
 * This is the same reference DiagramIdFunction uses to identify an edge.
 */
package net.dalvavo.stpa.stamp.notation;

import net.dalvavo.stpa.stamp.Element;

import org.eclipse.emf.common.util.EList;

public interface STAMPEdge extends STAMPDiagramElement {

    @SuppressWarnings("unchecked")
    default EList<Element> getElements() {
        return (EList<Element>) eGet(eClass().getEStructuralFeature("elements"));
    }
}
