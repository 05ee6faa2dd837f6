/*
 * Reads the element's name attribute reflectively, looking it up by name on its EClass.
 */
package net.dalvavo.stpa.stamp;

public interface NamedElement extends Element {

    default String getName() {
        return (String) eGet(eClass().getEStructuralFeature("name"));
    }
}
