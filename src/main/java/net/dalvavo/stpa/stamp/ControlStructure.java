/*
 * Named STAMP type; its class is the target of STPAAnalysis's controlStructure reference.
 */
package net.dalvavo.stpa.stamp;

public interface ControlStructure extends NamedElement {
}
