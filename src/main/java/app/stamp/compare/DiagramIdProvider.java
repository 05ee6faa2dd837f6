/*
 * Computes comparison IDs for STAMP diagram elements by handing each one to a type switch over the
 * notation classes. apply gives the switch only non-proxy STAMPDiagramElement instances and
 * returns null for anything else, so unresolved references get no ID. Edges and labels choose an
 * ID scheme from the first model element they show. Compartments are identified by where they sit
 * under their owner element's children.
 */
package app.stamp.compare;

import net.dalvavo.stpa.stamp.Element;
import net.dalvavo.stpa.stamp.NoteAnchor;
import net.dalvavo.stpa.stamp.ProcessValue;
import net.dalvavo.stpa.stamp.ProcessVariable;
import net.dalvavo.stpa.stamp.Signal;
import net.dalvavo.stpa.stamp.notation.STAMPCompartment;
import net.dalvavo.stpa.stamp.notation.STAMPDiagramElement;
import net.dalvavo.stpa.stamp.notation.STAMPEdge;
import net.dalvavo.stpa.stamp.notation.STAMPLabel;
import net.dalvavo.stpa.stamp.notation.STAMPNotationPackage;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.Switch;

/**
 * Provides an ID for {@link STAMPDiagramElement}s.
 */
public class DiagramIdProvider extends DiagramIdFunction {

    /**
     * Created once per provider and reused for every apply call.
     */
    private final Switch<String> diagramIdSwitch = new DiagramIdSwitch();

    @Override
    public String apply(EObject object) {
        return object instanceof STAMPDiagramElement && !object
                .eIsProxy() ? this.diagramIdSwitch.doSwitch(object) : null;
    }

    private class DiagramIdSwitch extends NotationSwitch<String> {

        /**
         * Only the first entry of getElements is checked. If it is not a NoteAnchor, the edge gets
         * edgeId. If it is a NoteAnchor, or the edge has no elements, the inherited case decides.
         */
        @Override
        public String caseSTAMPEdge(STAMPEdge object) {
            // only the first associated element decides
            for (Element associated : object.getElements()) {
                if (!(associated instanceof NoteAnchor)) {
                    return edgeId(object);
                } else {
                    // Leaves the loop so that later elements never affect the result.
                    break;
                }
            }
            return super.caseSTAMPEdge(object);
        }

        /**
         * A label owned by an edge or compartment whose first model element is a Signal,
         * ProcessVariable or ProcessValue tries elementLabelId first. Every other label, and any
         * such label for which elementLabelId returns null, gets labelId rather than the inherited
         * case.
         */
        @Override
        public String caseSTAMPLabel(STAMPLabel object) {
            STAMPDiagramElement ownerObject = object.getOwner();
            if (ownerObject instanceof STAMPEdge || ownerObject instanceof STAMPCompartment) {
                // only the first associated element decides
                for (Element associated : object.getModelElements()) {
                    if (associated instanceof Signal || associated instanceof ProcessVariable
                            || associated instanceof ProcessValue) {
                        String result = elementLabelId(object);
                        if (result != null) {
                            return result;
                        }
                    }
                    // Reached after the first element whether or not it matched, so only that
                    // element is examined.
                    break;
                }
            }
            return labelId(object);
        }

        /**
         * Uses the owner element and the DIAGRAM_ELEMENT__CHILDREN feature as the key for the
         * compartment's position.
         */
        @Override
        public String caseSTAMPCompartment(STAMPCompartment object) {
            return idInOwner(object, object.getOwnerElement(),
                    STAMPNotationPackage.Literals.DIAGRAM_ELEMENT__CHILDREN);
        }

    }
}
