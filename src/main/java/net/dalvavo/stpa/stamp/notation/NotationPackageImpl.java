/*
 * Builds the notation metamodel in code. DiagramElement is the root of Diagram, Edge, Label and
 * Compartment, and a separate Table class is the base of five table kinds. References to model
 * objects target the Element class taken from the STAMP package, which ties diagrams and tables to
 * STAMP content.
 */
package net.dalvavo.stpa.stamp.notation;

import net.dalvavo.stpa.stamp.ModelPackageImpl;
import net.dalvavo.stpa.stamp.STAMPPackage;

import org.eclipse.emf.ecore.EClass;

public class NotationPackageImpl extends ModelPackageImpl implements STAMPNotationPackage {

    public NotationPackageImpl() {
        super(eNS_URI);
        // Reading STAMPPackage.eINSTANCE builds the STAMP package first if it does not exist yet,
        // so the notation package depends on it and not the reverse.
        EClass element = (EClass) STAMPPackage.eINSTANCE.getEClassifier("Element");
        EClass diagramElement = type("DiagramElement", DiagramElementImpl::new);
        attribute(diagramElement, "id", true);
        // children targets DiagramElement itself, so any diagram element can nest elements of any
        // diagram subtype.
        reference(diagramElement, "children", diagramElement, true, true);
        EClass table = type("Table", null);

        EClass diagram = type("Diagram", DiagramImpl::new, diagramElement);
        reference(diagram, "containedElements", diagramElement, true, true);
        reference(diagram, "tables", table, true, true);
        reference(type("Edge", EdgeImpl::new, diagramElement), "elements", element, true, false);
        EClass label = type("Label", LabelImpl::new, diagramElement);
        // owner is the one reference in either package builder given a lower bound of 1.
        // DiagramIdFunction.labelId derives a label's ID from it.
        reference(label, "owner", diagramElement, false, false).setLowerBound(1);
        reference(label, "modelElements", element, true, false);
        type("Compartment", CompartmentImpl::new, diagramElement);

        type("PreconditionTable", PreconditionTableImpl::new, table);
        type("AccidentHazardSafetyConstraintTable", AccidentHazardSafetyConstraintTableImpl::new, table);
        type("CountermeasureTable", CountermeasureTableImpl::new, table);
        // Only the UCA and HCF tables get a subject reference; the other three table kinds add
        // none.
        reference(type("UCATable", UCATableImpl::new, table), "subject", element, false, false);
        reference(type("HCFTable", HCFTableImpl::new, table), "subject", element, false, false);
    }

    /**
     * These classes hold no code; typed getters come from default methods on their interfaces.
     */
    static class DiagramElementImpl extends ModelObject implements STAMPDiagramElement {
    }

    static class DiagramImpl extends ModelObject implements STAMPDiagram {
    }

    static class EdgeImpl extends ModelObject implements STAMPEdge {
    }

    static class LabelImpl extends ModelObject implements STAMPLabel {
    }

    static class CompartmentImpl extends ModelObject implements STAMPCompartment {
    }

    static class PreconditionTableImpl extends ModelObject implements PreconditionTable {
    }

    static class AccidentHazardSafetyConstraintTableImpl extends ModelObject
            implements AccidentHazardSafetyConstraintTable {
    }

    static class CountermeasureTableImpl extends ModelObject implements CountermeasureTable {
    }

    static class UCATableImpl extends ModelObject implements UCATable {
    }

    static class HCFTableImpl extends ModelObject implements HCFTable {
    }
}
