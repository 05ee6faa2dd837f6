/*
 * A Diff subclass with no fields or behaviour of its own.
 */
package net.dalvavo.emf.compare.diagram.extensions;

import org.eclipse.emf.compare.Diff;

public class ShapeChange extends Diff {
}
