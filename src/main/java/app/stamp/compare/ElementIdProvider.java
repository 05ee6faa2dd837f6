/*
 * Computes comparison IDs for STAMP model elements; apply passes non-proxy Element instances to a
 * type switch and returns null for everything else. The parentless root analysis of the project
 * gets a fixed shared ID. Guide words, hint words, their sets and control structures are
 * identified by their ELEMENT__KEY attribute, and control loops by their CONTROL_LOOP__KEY
 * reference. Other elements held in a single-valued containment are identified through that
 * containment. Each case falls back to the inherited case when its own scheme yields null.
 */
package app.stamp.compare;

import net.dalvavo.project.ProjectAccess;
import net.dalvavo.stpa.stamp.ControlLoop;
import net.dalvavo.stpa.stamp.ControlStructure;
import net.dalvavo.stpa.stamp.Element;
import net.dalvavo.stpa.stamp.HCFHintWord;
import net.dalvavo.stpa.stamp.HCFHintWordSet;
import net.dalvavo.stpa.stamp.STAMPPackage;
import net.dalvavo.stpa.stamp.STPAAnalysis;
import net.dalvavo.stpa.stamp.StampModelUtil;
import net.dalvavo.stpa.stamp.UCAGuideWord;
import net.dalvavo.stpa.stamp.UCAGuideWordSet;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.util.Switch;

/**
 * Provides an ID for STAMP {@link Element}s.
 */
public class ElementIdProvider extends StampIdFunction {

    /**
     * One switch instance serves every apply call.
     */
    private final Switch<String> elementIdSwitch = new ElementIdSwitch();

    @Override
    public String apply(EObject object) {
        return object instanceof Element && !object.eIsProxy() ?
                this.elementIdSwitch.doSwitch(object) : null;
    }

    /**
     * Computes the IDs of the elements depending on their type.
     */
    private class ElementIdSwitch extends StampSwitch<String> {
        /**
         * Both conditions are needed: the analysis must have no parent and must be the exact root
         * analysis that StampModelUtil returns for its project. Because the ID is a constant
         * wrapped in angle brackets, the root receives the same ID in every model compared. Any
         * other analysis uses the inherited case.
         */
        @Override
        public String caseSTPAAnalysis(STPAAnalysis object) {
            if (object.getParent() == null
                    && StampModelUtil.getRootAnalysis(ProjectAccess.getProject(object, object)) == object) {
                // special ID for the shared root analysis
                return "<" + StampModelUtil.SHARED_ROOT_ID + ">";
            }
            return super.caseSTPAAnalysis(object);
        }

        /**
         * This case and the three hint/guide-word cases below it, together with control
         * structures, follow the same pattern: the key attribute is tried first, and the inherited
         * case is used only when idByFeature returns null.
         */
        @Override
        public String caseUCAGuideWordSet(UCAGuideWordSet object) {
            String result = idByFeature(object, STAMPPackage.Literals.ELEMENT__KEY);
            return (result != null) ? result : super.caseUCAGuideWordSet(object);
        }

        @Override
        public String caseUCAGuideWord(UCAGuideWord object) {
            String result = idByFeature(object, STAMPPackage.Literals.ELEMENT__KEY);
            return (result != null) ? result : super.caseUCAGuideWord(object);
        }

        @Override
        public String caseHCFHintWordSet(HCFHintWordSet object) {
            String result = idByFeature(object, STAMPPackage.Literals.ELEMENT__KEY);
            return (result != null) ? result : super.caseHCFHintWordSet(object);
        }

        @Override
        public String caseHCFHintWord(HCFHintWord object) {
            String result = idByFeature(object, STAMPPackage.Literals.ELEMENT__KEY);
            return (result != null) ? result : super.caseHCFHintWord(object);
        }

        @Override
        public String caseControlStructure(ControlStructure object) {
            String result = idByFeature(object, STAMPPackage.Literals.ELEMENT__KEY);
            return (result != null) ? result : super.caseControlStructure(object);
        }

        @Override
        public String caseControlLoop(ControlLoop object) {
            // Unlike the cases above, a control loop's key is a reference rather than an
            // attribute, so idByReference is used.
            String result = idByReference(object, STAMPPackage.Literals.CONTROL_LOOP__KEY);
            return (result != null) ? result : super.caseControlLoop(object);
        }

        /**
         * eContainmentFeature is null for an element with no container. Such elements, and
         * elements stored in many-valued lists, go to the inherited case. Only a single-valued
         * containment slot identifies its content by the containment itself.
         */
        @Override
        public String caseElement(Element object) {
            EReference eReference = object.eContainmentFeature();
            return (eReference != null && eReference.isContainment() && !eReference.isMany()) ?
                    idByContainment(object) : super.caseElement(object);
        }
    }
}
