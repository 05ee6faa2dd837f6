/*
 * Turns each difference on a structural feature into a FeatureChange of the same kind. The input
 * itself refines the change, and for additions into a containment reference so do chosen same-side
 * differences on the added element's match.
 */
package app.stamp.compare;

import com.google.common.collect.Iterators;

import java.util.Iterator;

import org.eclipse.emf.compare.*;
import org.eclipse.emf.compare.internal.utils.ComparisonUtil;
import org.eclipse.emf.compare.utils.MatchUtil;

public class FeatureChangeFactory extends ExtensionChangeFactory {

    @Override
    public Class<? extends Diff> getExtensionKind() {
        return FeatureChange.class;
    }

    @Override
    public Diff createExtension() {
        return new FeatureChange();
    }

    @Override
    public void setRefiningChanges(Diff extension, DifferenceKind kind, Diff refiningChange) {
        Iterators.addAll(extension.getRefinedBy(), getRefiningDifferences(kind, refiningChange));
    }

    @Override
    protected DifferenceKind getRelatedExtensionKind(Diff input) {
        // Replaces the base test, which only accepts ReferenceChange: any diff with a feature
        // qualifies and keeps its own kind, CHANGE and MOVE included.
        return MatchUtil.getStructuralFeature(input) != null ? input.getKind() : null;
    }

    protected Iterator<Diff> getRefiningDifferences(DifferenceKind kind, Diff diff) {
        // The input always comes first among the refiners.
        Iterator<Diff> result = Iterators.singletonIterator(diff);
        if (kind == DifferenceKind.ADD && diff instanceof ReferenceChange change
                && change.getReference().isContainment()) {
            // Only that match's own differences count here, not those of its submatches.
            Iterator<Diff> contained = ComparisonUtil.getComparison(diff)
                    .getMatch(change.getValue()).getDifferences().iterator();
            result = Iterators.concat(result, Iterators.filter(contained,
                    d -> d.getSource() == diff.getSource() && isRequiredChange(d)));
        }
        return result;
    }

    /**
     * Returns false by default, so unless a subclass overrides it the input is the only refiner.
     */
    protected boolean isRequiredChange(Diff diff) {
        return false;
    }
}
