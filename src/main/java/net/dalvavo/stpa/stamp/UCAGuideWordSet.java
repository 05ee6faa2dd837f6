/*
 * Marker type for a set of UCA guide words that adds nothing to NamedElement.
 */
package net.dalvavo.stpa.stamp;

public interface UCAGuideWordSet extends NamedElement {
}
