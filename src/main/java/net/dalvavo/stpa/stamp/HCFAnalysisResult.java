/*
 * Named STAMP type; its class derives from AnalysisResult and adds hcfs and entries.
 */
package net.dalvavo.stpa.stamp;

public interface HCFAnalysisResult extends NamedElement {
}
