/*
 * Builds the STAMP metamodel in code, using ModelPackageImpl's type, attribute and reference
 * helpers. Element is the root, with IdentifiedElement and NamedElement beneath it; every other
 * class derives from one of these, directly or through AnalysisResult. Element, IdentifiedElement,
 * NamedElement and AnalysisResult are given null instead of a constructor. Each remaining class is
 * paired with a nested impl class that adds nothing to ModelObject beyond its interface.
 */
package net.dalvavo.stpa.stamp;

import org.eclipse.emf.ecore.EClass;

public class StampPackageImpl extends ModelPackageImpl implements STAMPPackage {

    public StampPackageImpl() {
        // While STAMPPackage assigns eINSTANCE from this constructor, that field is still null, so
        // code here must not reach eINSTANCE or Literals. eNS_URI is a compile-time constant and
        // is safe to read.
        super(eNS_URI);
        // Supertypes must be created before the classes that name them, so Element,
        // IdentifiedElement and NamedElement come first.
        EClass element = type("Element", null);
        attribute(element, "key", false);
        EClass identified = type("IdentifiedElement", null, element);
        attribute(identified, "id", true);
        EClass named = type("NamedElement", null, element);
        attribute(named, "name", false);

        EClass analysis = type("STPAAnalysis", STPAAnalysisImpl::new, named);
        // parent refers back to STPAAnalysis itself, so analyses can form a chain.
        reference(analysis, "parent", analysis, false, false);
        reference(analysis, "identifiedElements", identified, true, true);
        reference(analysis, "namedElements", named, true, true);
        // ControlStructure is created inline as the target type of controlStructure.
        reference(analysis, "controlStructure",
                type("ControlStructure", ControlStructureImpl::new, named), false, true);
        type("UCAGuideWordSet", UCAGuideWordSetImpl::new, named);
        type("UCAGuideWord", UCAGuideWordImpl::new, named);
        type("HCFHintWordSet", HCFHintWordSetImpl::new, named);
        type("HCFHintWord", HCFHintWordImpl::new, named);
        // keyElements accepts any Element, not only named ones.
        reference(type("ControlLoop", ControlLoopImpl::new, named), "keyElements", element, true, false);
        type("Signal", SignalImpl::new, identified);
        type("ProcessVariable", ProcessVariableImpl::new, identified);
        type("ProcessValue", ProcessValueImpl::new, identified);
        type("NoteAnchor", NoteAnchorImpl::new, identified);

        // Both result classes inherit contents from AnalysisResult, and each declares its own
        // entries reference under the same name.
        EClass result = type("AnalysisResult", null, named);
        reference(result, "contents", element, true, true);
        EClass ucaResult = type("UCAAnalysisResult", UCAAnalysisResultImpl::new, result);
        reference(ucaResult, "ucas", element, true, false);
        reference(ucaResult, "entries", element, true, false);
        EClass hcfResult = type("HCFAnalysisResult", HCFAnalysisResultImpl::new, result);
        reference(hcfResult, "hcfs", element, true, false);
        reference(hcfResult, "entries", element, true, false);
    }

    /**
     * These classes hold no code; any typed getters come from default methods on their interfaces.
     */
    static class STPAAnalysisImpl extends ModelObject implements STPAAnalysis {
    }

    static class ControlStructureImpl extends ModelObject implements ControlStructure {
    }

    static class UCAGuideWordSetImpl extends ModelObject implements UCAGuideWordSet {
    }

    static class UCAGuideWordImpl extends ModelObject implements UCAGuideWord {
    }

    static class HCFHintWordSetImpl extends ModelObject implements HCFHintWordSet {
    }

    static class HCFHintWordImpl extends ModelObject implements HCFHintWord {
    }

    static class ControlLoopImpl extends ModelObject implements ControlLoop {
    }

    static class SignalImpl extends ModelObject implements Signal {
    }

    static class ProcessVariableImpl extends ModelObject implements ProcessVariable {
    }

    static class ProcessValueImpl extends ModelObject implements ProcessValue {
    }

    static class NoteAnchorImpl extends ModelObject implements NoteAnchor {
    }

    static class UCAAnalysisResultImpl extends ModelObject implements UCAAnalysisResult {
    }

    static class HCFAnalysisResultImpl extends ModelObject implements HCFAnalysisResult {
    }
}
