/*
 * Named analysis whose parent analysis is read reflectively through its parent reference.
 */
package net.dalvavo.stpa.stamp;

public interface STPAAnalysis extends NamedElement {

    default STPAAnalysis getParent() {
        return (STPAAnalysis) eGet(eClass().getEStructuralFeature("parent"));
    }
}
