// EMF Compare stand-in.
package org.eclipse.emf.compare.utils;

import org.eclipse.emf.compare.*;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public final class MatchUtil {

    private MatchUtil() {
    }

    public static EStructuralFeature getStructuralFeature(Diff diff) {
        // Only ReferenceChange gives a feature here; EMF Compare also handles AttributeChange.
        return diff instanceof ReferenceChange change ? change.getReference() : null;
    }

    public static Object getValue(Diff diff) {
        return diff instanceof ReferenceChange change ? change.getValue() : null;
    }

    public static EObject getMatchedObject(Match match, DifferenceSource side) {
        return side == DifferenceSource.LEFT ? match.getLeft() : match.getRight();
    }
}
