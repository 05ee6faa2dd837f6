/*
 * Shared singleton that creates new, empty ShapeChange diffs on each call.
 */
package net.dalvavo.emf.compare.diagram.extensions;

public class ExtensionsFactory {

    public static final ExtensionsFactory eINSTANCE = new ExtensionsFactory();

    public ShapeChange createShapeChange() {
        return new ShapeChange();
    }
}
