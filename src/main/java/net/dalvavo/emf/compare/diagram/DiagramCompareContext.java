/*
 * Carries no fields or methods; CompareDiagramPostProcessor creates one per comparison.
 */
package net.dalvavo.emf.compare.diagram;

public class DiagramCompareContext {
}
