// EMF Compare stand-in.
package org.eclipse.emf.compare.internal.utils;

import org.eclipse.emf.compare.*;
import org.eclipse.emf.compare.utils.MatchUtil;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public final class ComparisonUtil {

    private ComparisonUtil() {
    }

    public static Comparison getComparison(Diff diff) {
        return diff.getMatch().getComparison();
    }

    public static boolean isDeleteOrUnsetDiff(Diff diff) {
        EStructuralFeature feature = MatchUtil.getStructuralFeature(diff);
        if (diff.getKind() != DifferenceKind.CHANGE || feature == null || feature.isMany()) {
            return diff.getKind() == DifferenceKind.DELETE;
        }
        EObject object = MatchUtil.getMatchedObject(diff.getMatch(), diff.getSource());
        return !object.eIsSet(feature);
    }
}
