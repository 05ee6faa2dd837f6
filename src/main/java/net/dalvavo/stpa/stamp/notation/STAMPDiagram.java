/*
 * Diagram type; its class adds containedElements and tables references.
 */
package net.dalvavo.stpa.stamp.notation;

public interface STAMPDiagram extends STAMPDiagramElement {
}
