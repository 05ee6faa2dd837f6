/*
 * Entry point to the STAMP metamodel. It holds the namespace URI, the single package instance
 * built by StampPackageImpl, and feature constants looked up from that instance by class and
 * feature name.
 */
package net.dalvavo.stpa.stamp;

import org.eclipse.emf.ecore.*;

public interface STAMPPackage extends EPackage {

    String eNS_URI = "http://dalvavo.net/stpa/stamp";

    STAMPPackage eINSTANCE = new StampPackageImpl();

    @SuppressWarnings("unchecked")
    interface Literals {
        EAttribute ELEMENT__KEY = feature("Element", "key");
        EReference IDENTIFIED_ELEMENTS = feature("STPAAnalysis", "identifiedElements");
        EReference NAMED_ELEMENTS = feature("STPAAnalysis", "namedElements");
        EReference CONTROL_LOOP__KEY = feature("ControlLoop", "keyElements");
        EReference ANALYSIS_RESULT__CONTENTS = feature("AnalysisResult", "contents");
        EReference UCA_ANALYSIS_RESULT__UCAS = feature("UCAAnalysisResult", "ucas");
        EReference UCA_ANALYSIS_RESULT__ENTRIES = feature("UCAAnalysisResult", "entries");
        EReference HCF_ANALYSIS_RESULT__HCFS = feature("HCFAnalysisResult", "hcfs");
        EReference HCF_ANALYSIS_RESULT__ENTRIES = feature("HCFAnalysisResult", "entries");

        /**
         * The generic cast is unchecked, so a name that resolves to the wrong kind of feature
         * fails with ClassCastException at the constant's assignment. An unknown feature name
         * leaves the constant null.
         */
        private static <T> T feature(String type, String name) {
            return (T) ((EClass) eINSTANCE.getEClassifier(type)).getEStructuralFeature(name);
        }
    }
}
