/*
 * Dispatches notation-package objects to typed case methods, keyed on the EClass name rather than
 * the classifier ID. Subclasses override only the cases they need, and every case returns null by
 * default. A null result falls through to defaultCase. isSwitchFor accepts only the single
 * notation package instance, so classes of other packages are handled by the base Switch.
 */
package app.stamp.compare;

import net.dalvavo.stpa.stamp.notation.*;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

public class NotationSwitch<T> extends Switch<T> {

    @Override
    protected boolean isSwitchFor(EPackage ePackage) {
        return ePackage == STAMPNotationPackage.eINSTANCE;
    }

    @Override
    protected T doSwitch(int classifierID, EObject object) {
        // Only the exact class name is matched. Diagram, DiagramElement and Table have no case
        // here, so they go to defaultCase with no supertype case tried.
        T result = switch (object.eClass().getName()) {
            case "Edge" -> caseSTAMPEdge((STAMPEdge) object);
            case "Label" -> caseSTAMPLabel((STAMPLabel) object);
            case "Compartment" -> caseSTAMPCompartment((STAMPCompartment) object);
            case "PreconditionTable" -> casePreconditionTable((PreconditionTable) object);
            case "AccidentHazardSafetyConstraintTable" ->
                    caseAccidentHazardSafetyConstraintTable((AccidentHazardSafetyConstraintTable) object);
            case "CountermeasureTable" -> caseCountermeasureTable((CountermeasureTable) object);
            case "UCATable" -> caseUCATable((UCATable) object);
            case "HCFTable" -> caseHCFTable((HCFTable) object);
            default -> null;
        };
        // A case that returns null counts as no case, so an override must return non-null to stop
        // the fallback to defaultCase.
        return result != null ? result : defaultCase(object);
    }

    public T caseSTAMPEdge(STAMPEdge object) {
        return null;
    }

    public T caseSTAMPLabel(STAMPLabel object) {
        return null;
    }

    public T caseSTAMPCompartment(STAMPCompartment object) {
        return null;
    }

    public T casePreconditionTable(PreconditionTable object) {
        return null;
    }

    public T caseAccidentHazardSafetyConstraintTable(AccidentHazardSafetyConstraintTable object) {
        return null;
    }

    public T caseCountermeasureTable(CountermeasureTable object) {
        return null;
    }

    public T caseUCATable(UCATable object) {
        return null;
    }

    public T caseHCFTable(HCFTable object) {
        return null;
    }
}
