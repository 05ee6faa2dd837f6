/*
 * Adds diagram ID rules to StampIdFunction. An edge or an element label is identified by the IDs
 * of the model elements it references. A plain label is identified by its owner's ID, its class
 * name and its position among same-class children of that owner.
 */
package app.stamp.compare;

import net.dalvavo.stpa.stamp.notation.*;

import org.eclipse.emf.ecore.*;

public abstract class DiagramIdFunction extends StampIdFunction {

    protected String edgeId(STAMPEdge edge) {
        return idByReference(edge, STAMPNotationPackage.Literals.EDGE__ELEMENTS);
    }

    protected String elementLabelId(STAMPLabel label) {
        return idByReference(label, STAMPNotationPackage.Literals.LABEL__MODEL_ELEMENTS);
    }

    protected String labelId(STAMPLabel label) {
        return idInOwner(label, label.getOwner(), STAMPNotationPackage.Literals.DIAGRAM_ELEMENT__CHILDREN);
    }

    /**
     * Gives null when the owner has no ID. An owner without the given reference yields no
     * siblings, so the suffix is dropped.
     */
    protected String idInOwner(EObject object, EObject owner, EReference reference) {
        String ownerId = getID(owner);
        if (ownerId == null) {
            return null;
        }
        // Counts earlier siblings of the same EClass. For example, the third Label among the
        // children gives ownerId/<Label>.2, and the first gives just ownerId/<Label>.
        int discriminator = 0;
        EClass eClass = object.eClass();
        for (EObject sibling : ReferenceValues.INSTANCE.getValues(owner, reference)) {
            if (sibling == object) {
                break;
            }
            if (sibling.eClass() == eClass) {
                discriminator++;
            }
        }
        String result = ownerId + "/<" + eClass.getName() + ">";
        return discriminator > 0 ? result + "." + discriminator : result;
    }
}
