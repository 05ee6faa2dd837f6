/*
 * Common supertype of all notation diagram objects; it declares no members itself.
 */
package net.dalvavo.stpa.stamp.notation;

import org.eclipse.emf.ecore.EObject;

public interface STAMPDiagramElement extends EObject {
}
