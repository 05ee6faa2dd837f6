/*
 * Handles diffs on features declared in a class of the STAMP notation package and passes all other
 * decisions to the inherited factory logic. It marks a diff as required when its feature is
 * required and single-valued, or when the feature is listed in both static sets. For a DELETE in
 * CONTAINED_ELEMENTS, it replaces the inherited refining differences with the same-side deletions
 * and unsets inside the deleted element.
 */
package app.stamp.compare;

import com.google.common.collect.Iterators;
import com.google.common.collect.Sets;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

import net.dalvavo.stpa.stamp.notation.STAMPNotationPackage;

import org.eclipse.emf.compare.Comparison;
import org.eclipse.emf.compare.Diff;
import org.eclipse.emf.compare.DifferenceKind;
import org.eclipse.emf.compare.internal.utils.ComparisonUtil;
import org.eclipse.emf.compare.utils.MatchUtil;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Change factory for changes of STAMP notation models. The deletion of a contained element is
 * refined by the deletions and unsets within that element from the same side.
 */
public class StampChangeFactory extends FeatureChangeFactory {

    /**
     * Many-valued features that may still count as required. Any many-valued feature not listed
     * here falls to the inherited decision.
     */
    private static final Set<EStructuralFeature> manyAllowedFeatures =
            Collections.unmodifiableSet(Sets.newHashSet(STAMPNotationPackage.Literals.CONTAINED_ELEMENTS));

    /**
     * Features treated as required even when the metamodel does not mark them as required.
     */
    private static final Set<EStructuralFeature> requiredFeatures =
            Collections.unmodifiableSet(Sets.newHashSet(
                    STAMPNotationPackage.Literals.CONTAINED_ELEMENTS));

    @Override
    public boolean handles(Diff diff) {
        EStructuralFeature feature = MatchUtil.getStructuralFeature(diff);
        // A diff without a structural feature cannot be attributed to a package, so it is
        // rejected.
        if (feature == null) {
            return false;
        }

        EClass containingClass = feature.getEContainingClass();
        // The feature's containing class must belong to the STAMP notation package. Features from
        // other packages are left to other factories.
        if (containingClass == null || !(containingClass
                .getEPackage() instanceof STAMPNotationPackage)) {
            return false;
        }

        return super.handles(diff);
    }

    @Override
    protected boolean isRequiredChange(Diff diff) {
        EStructuralFeature feature = MatchUtil.getStructuralFeature(diff);

        // && binds tighter than ||. For example, a diff on CONTAINED_ELEMENTS is many-valued, but
        // because it is in both sets the left operand is true. A required many-valued feature that
        // is not listed gets only the inherited answer.
        return feature != null && !isManyNotAllowed(feature) && isRequiredFeature(feature)
                || super.isRequiredChange(diff);

    }

    private boolean isManyNotAllowed(EStructuralFeature feature) {
        return feature.isMany() && !manyAllowedFeatures.contains(feature);
    }

    private boolean isRequiredFeature(EStructuralFeature feature) {
        return feature.isRequired() || requiredFeatures.contains(feature);
    }

    @Override
    protected Iterator<Diff> getRefiningDifferences(DifferenceKind kind, Diff diff) {
        Iterator<Diff> refiningDifferences = super.getRefiningDifferences(kind, diff);

        EStructuralFeature feature = MatchUtil.getStructuralFeature(diff);
        // Only deletions in CONTAINED_ELEMENTS get the custom refinement. Every other diff keeps
        // the inherited iterator unchanged.
        if (feature != STAMPNotationPackage.Literals.CONTAINED_ELEMENTS || kind != DifferenceKind.DELETE) {
            return refiningDifferences;
        }

        Comparison comparison = ComparisonUtil.getComparison(diff);
        // For this reference change, the value is the contained element being deleted.
        EObject containmentValue = (EObject) MatchUtil.getValue(diff);

        // The inherited iterator is discarded here. A difference is kept only if it concerns the
        // deleted element, comes from the same side as the deletion, and is itself a delete or
        // unset.
        return Iterators.filter(comparison.getDifferences(containmentValue).iterator(),
                d -> MatchResolver.isChangeOf(d, containmentValue)
                        && d.getSource() == diff.getSource() && ComparisonUtil
                        .isDeleteOrUnsetDiff(d));
    }

}
