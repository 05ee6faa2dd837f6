/*
 * Root STAMP type that every STAMP interface extends; StampSwitch falls back to it.
 */
package net.dalvavo.stpa.stamp;

import org.eclipse.emf.ecore.EObject;

public interface Element extends EObject {
}
