/*
 * Applies one ReferenceChange to one side of a comparison: the left side when rightToLeft is true,
 * the right side otherwise. merge picks the action from the diff's kind and source. A move
 * repositions the value, and CHANGE copies a single-valued reference from the opposite side. An
 * addition or deletion inserts or removes the value, depending on whether its own side is being
 * accepted or reverted. Values cross between sides through their matches, and many-valued inserts
 * aim for the index the value has on the other side.
 */
package app.stamp.compare;

import java.util.List;

import org.eclipse.emf.compare.*;
import org.eclipse.emf.compare.internal.utils.ComparisonUtil;
import org.eclipse.emf.compare.utils.MatchUtil;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Merges reference changes; {@code rightToLeft}: the left side is written.
 */
@SuppressWarnings("unchecked")
public class ReferenceMerger {

    public boolean isMergerFor(Diff diff) {
        return diff instanceof ReferenceChange;
    }

    public void copyLeftToRight(Diff diff) {
        merge((ReferenceChange) diff, false);
    }

    public void copyRightToLeft(Diff diff) {
        merge((ReferenceChange) diff, true);
    }

    private void merge(ReferenceChange diff, boolean rightToLeft) {
        // The change is accepted when it is copied away from its own side. A LEFT diff with
        // rightToLeft false gives true; the same diff with rightToLeft true gives false, meaning
        // it is reverted.
        boolean accept = (diff.getSource() == DifferenceSource.LEFT) != rightToLeft;
        if (diff.getKind() == DifferenceKind.MOVE) {
            moveElement(diff, rightToLeft);
        } else if (diff.getKind() == DifferenceKind.CHANGE) {
            // Reads the single value from the side opposite the target. CHANGE is therefore
            // expected only on single-valued references, since the result is cast to EObject.
            EObject value = (EObject) side(diff.getMatch(), !rightToLeft).eGet(diff.getReference());
            insert(diff, rightToLeft, counterpart(diff, value, rightToLeft));
        } else if ((diff.getKind() == DifferenceKind.DELETE) == accept) {
            removeFromTarget(diff, rightToLeft);
        } else {
            addInTarget(diff, rightToLeft);
        }
    }

    /**
     * For a non-containment reference, the target-side counterpart is inserted, or the value
     * itself when it has no match.
     */
    protected void addInTarget(ReferenceChange diff, boolean rightToLeft) {
        EObject value = counterpart(diff, diff.getValue(), rightToLeft);
        // A contained value is copied rather than shared, and the copy is registered on the
        // value's match. Later counterpart lookups for that value then find the copy on the target
        // side.
        if (diff.getReference().isContainment()) {
            value = EcoreUtil.copy(diff.getValue());
            Match valueMatch = ComparisonUtil.getComparison(diff).getMatch(diff.getValue());
            if (rightToLeft) {
                valueMatch.setLeft(value);
            } else {
                valueMatch.setRight(value);
            }
        }
        insert(diff, rightToLeft, value);
    }

    /**
     * A single-valued reference is unset whatever its current value; a many-valued one loses only
     * the value's counterpart.
     */
    protected void removeFromTarget(ReferenceChange diff, boolean rightToLeft) {
        EObject target = side(diff.getMatch(), rightToLeft);
        if (diff.getReference().isMany()) {
            ((List<EObject>) target.eGet(diff.getReference())).remove(counterpart(diff, diff.getValue(), rightToLeft));
        } else {
            target.eUnset(diff.getReference());
        }
    }

    /**
     * Removing first lets findInsertionIndex work against the shortened list before the value is
     * put back.
     */
    protected void moveElement(ReferenceChange diff, boolean rightToLeft) {
        EObject value = counterpart(diff, diff.getValue(), rightToLeft);
        ((List<EObject>) side(diff.getMatch(), rightToLeft).eGet(diff.getReference())).remove(value);
        insert(diff, rightToLeft, value);
    }

    /**
     * Takes the index of the value's counterpart in the source-side list and clamps it to the
     * target list. For example, index 2 against a target of size 1 appends at 1. A missing value
     * (-1) also appends at the end.
     */
    protected int findInsertionIndex(Comparison comparison, Diff diff, boolean rightToLeft) {
        ReferenceChange change = (ReferenceChange) diff;
        int index = ((List<EObject>) side(diff.getMatch(), !rightToLeft).eGet(change.getReference()))
                .indexOf(counterpart(change, change.getValue(), !rightToLeft));
        int size = ((List<EObject>) side(diff.getMatch(), rightToLeft).eGet(change.getReference())).size();
        return index >= 0 && index < size ? index : size;
    }

    private void insert(ReferenceChange diff, boolean rightToLeft, EObject value) {
        EObject target = side(diff.getMatch(), rightToLeft);
        if (diff.getReference().isMany()) {
            ((List<EObject>) target.eGet(diff.getReference()))
                    .add(findInsertionIndex(ComparisonUtil.getComparison(diff), diff, rightToLeft), value);
        } else {
            target.eSet(diff.getReference(), value);
        }
    }

    /**
     * Maps true to the LEFT object of the match and false to the RIGHT object; that object can be
     * null on one side.
     */
    private static EObject side(Match match, boolean left) {
        return MatchUtil.getMatchedObject(match, left ? DifferenceSource.LEFT : DifferenceSource.RIGHT);
    }

    /**
     * Returns the value unchanged when it is null or has no match. Otherwise it returns the
     * matched object on the chosen side, which may be null.
     */
    private static EObject counterpart(ReferenceChange diff, EObject value, boolean left) {
        Match match = value != null ? ComparisonUtil.getComparison(diff).getMatch(value) : null;
        return match != null ? side(match, left) : value;
    }
}
