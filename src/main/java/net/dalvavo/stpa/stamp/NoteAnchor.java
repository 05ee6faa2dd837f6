/*
 * Identified STAMP type adding nothing beyond IdentifiedElement's id getter.
 */
package net.dalvavo.stpa.stamp;

public interface NoteAnchor extends IdentifiedElement {
}
