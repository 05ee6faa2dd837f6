/*
 * Reads the element's id attribute reflectively, looking it up by name on its EClass.
 */
package net.dalvavo.stpa.stamp;

public interface IdentifiedElement extends Element {

    default String getId() {
        return (String) eGet(eClass().getEStructuralFeature("id"));
    }
}
