/*
 * Dispatches STAMP-package objects to typed case methods by EClass name, with caseElement as a
 * shared fallback before defaultCase. Subclasses override the cases they need, and every case
 * returns null by default. isSwitchFor accepts only the STAMP package instance.
 */
package app.stamp.compare;

import net.dalvavo.stpa.stamp.*;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

public class StampSwitch<T> extends Switch<T> {

    @Override
    protected boolean isSwitchFor(EPackage ePackage) {
        return ePackage == STAMPPackage.eINSTANCE;
    }

    @Override
    protected T doSwitch(int classifierID, EObject object) {
        T result = switch (object.eClass().getName()) {
            case "STPAAnalysis" -> caseSTPAAnalysis((STPAAnalysis) object);
            case "UCAGuideWordSet" -> caseUCAGuideWordSet((UCAGuideWordSet) object);
            case "UCAGuideWord" -> caseUCAGuideWord((UCAGuideWord) object);
            case "HCFHintWordSet" -> caseHCFHintWordSet((HCFHintWordSet) object);
            case "HCFHintWord" -> caseHCFHintWord((HCFHintWord) object);
            case "ControlStructure" -> caseControlStructure((ControlStructure) object);
            case "ControlLoop" -> caseControlLoop((ControlLoop) object);
            default -> null;
        };
        // Reached for any class not named above, or when its case returned null. The cast holds
        // because every instance class that StampPackageImpl registers implements an interface
        // extending Element.
        if (result == null) {
            result = caseElement((Element) object);
        }
        // defaultCase is used only when caseElement also returns null.
        return result != null ? result : defaultCase(object);
    }

    public T caseSTPAAnalysis(STPAAnalysis object) {
        return null;
    }

    public T caseUCAGuideWordSet(UCAGuideWordSet object) {
        return null;
    }

    public T caseUCAGuideWord(UCAGuideWord object) {
        return null;
    }

    public T caseHCFHintWordSet(HCFHintWordSet object) {
        return null;
    }

    public T caseHCFHintWord(HCFHintWord object) {
        return null;
    }

    public T caseControlStructure(ControlStructure object) {
        return null;
    }

    public T caseControlLoop(ControlLoop object) {
        return null;
    }

    public T caseElement(Element object) {
        return null;
    }
}
