/*
 * Marker type for a UCA analysis result that adds nothing to NamedElement.
 */
package net.dalvavo.stpa.stamp;

public interface UCAAnalysisResult extends NamedElement {
}
