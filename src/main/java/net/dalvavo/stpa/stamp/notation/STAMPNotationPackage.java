/*
 * Entry point to the notation metamodel. It holds the namespace URI, the single package instance
 * built by NotationPackageImpl, and reference constants looked up by class and feature name.
 */
package net.dalvavo.stpa.stamp.notation;

import org.eclipse.emf.ecore.*;

public interface STAMPNotationPackage extends EPackage {

    String eNS_URI = "http://dalvavo.net/stpa/stamp/notation";

    STAMPNotationPackage eINSTANCE = new NotationPackageImpl();

    interface Literals {
        EReference DIAGRAM_ELEMENT__CHILDREN = reference("DiagramElement", "children");
        EReference CONTAINED_ELEMENTS = reference("Diagram", "containedElements");
        EReference TABLES = reference("Diagram", "tables");
        EReference EDGE__ELEMENTS = reference("Edge", "elements");
        EReference LABEL__MODEL_ELEMENTS = reference("Label", "modelElements");
        EReference UCA_TABLE__SUBJECT = reference("UCATable", "subject");
        EReference HCF_TABLE__SUBJECT = reference("HCFTable", "subject");

        /**
         * Runs once per constant, when Literals is first used. Unlike the STAMP helper, the cast
         * checks right here that the feature is an EReference.
         */
        private static EReference reference(String type, String name) {
            return (EReference) ((EClass) eINSTANCE.getEClassifier(type)).getEStructuralFeature(name);
        }
    }
}
