/*
 * Marker type for a UCA guide word that adds nothing to NamedElement.
 */
package net.dalvavo.stpa.stamp;

public interface UCAGuideWord extends NamedElement {
}
