/*
 * Collects notation changes into a ShapeChange extension diff, which ExtensionsFactory creates.
 * Only ADD and DELETE changes on the DIAGRAM_ELEMENT__CHILDREN reference count as the changes that
 * add or remove a shape. setRefiningChanges attaches a refining change only when it comes from the
 * same side as the shape change. For containment changes it also attaches the same-side
 * differences found inside the affected subtree.
 */
package app.stamp.compare;

import com.google.common.collect.Collections2;

import net.dalvavo.emf.compare.diagram.extensions.ExtensionsFactory;
import net.dalvavo.emf.compare.diagram.extensions.ShapeChange;
import net.dalvavo.stpa.stamp.notation.STAMPNotationPackage;

import org.eclipse.emf.compare.Diff;
import org.eclipse.emf.compare.DifferenceKind;
import org.eclipse.emf.compare.ReferenceChange;
import org.eclipse.emf.compare.utils.EMFComparePredicates;

/**
 * This factory groups all changes related to extensions with the corresponding shape change.
 */
public class ShapeChangeFactory extends ExtensionChangeFactory {

    @Override
    public Class<? extends Diff> getExtensionKind() {
        return ShapeChange.class;
    }

    @Override
    public Diff createExtension() {
        return ExtensionsFactory.eINSTANCE.createShapeChange();
    }

    /**
     * Other kinds, such as MOVE or CHANGE, and changes on any other reference are not treated as
     * part of a shape addition or deletion.
     */
    @Override
    protected boolean isRelatedToAnExtensionAdd(ReferenceChange diff) {
        return diff.getKind() == DifferenceKind.ADD
                && diff.getReference() == STAMPNotationPackage.Literals.DIAGRAM_ELEMENT__CHILDREN;
    }

    @Override
    protected boolean isRelatedToAnExtensionDelete(ReferenceChange diff) {
        return diff.getKind() == DifferenceKind.DELETE
                && diff.getReference() == STAMPNotationPackage.Literals.DIAGRAM_ELEMENT__CHILDREN;
    }

    @Override
    public void setRefiningChanges(Diff diff, DifferenceKind kind, Diff refiningChange) {
        // A refining change from the opposite side is ignored entirely, so a shape change is never
        // refined across sides.
        if (refiningChange.getSource() == diff.getSource()) {
            diff.getRefinedBy().add(refiningChange);

            // For a containment change, the differences inside the added or removed subtree also
            // refine the shape change. fromSide keeps only those from the shape change's own side.
            if (refiningChange instanceof ReferenceChange && ((ReferenceChange) refiningChange)
                    .getReference().isContainment()) {
                diff.getRefinedBy().addAll(
                        Collections2.filter(getAllContainedDifferences(refiningChange),
                                EMFComparePredicates.fromSide(diff.getSource())));
            }
        }

    }
}
