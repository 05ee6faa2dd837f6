/*
 * Labels read their owner and model elements reflectively by feature name. DiagramIdFunction
 * builds label IDs from the owner, or from modelElements for element labels.
 */
package net.dalvavo.stpa.stamp.notation;

import net.dalvavo.stpa.stamp.Element;

import org.eclipse.emf.common.util.EList;

public interface STAMPLabel extends STAMPDiagramElement {

    default STAMPDiagramElement getOwner() {
        return (STAMPDiagramElement) eGet(eClass().getEStructuralFeature("owner"));
    }

    @SuppressWarnings("unchecked")
    default EList<Element> getModelElements() {
        return (EList<Element>) eGet(eClass().getEStructuralFeature("modelElements"));
    }
}
