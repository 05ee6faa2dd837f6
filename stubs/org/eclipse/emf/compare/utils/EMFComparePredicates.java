// EMF Compare stand-in.
package org.eclipse.emf.compare.utils;

import com.google.common.base.Predicate;

import org.eclipse.emf.compare.Diff;
import org.eclipse.emf.compare.DifferenceSource;

public final class EMFComparePredicates {

    private EMFComparePredicates() {
    }

    public static Predicate<Diff> fromSide(DifferenceSource source) {
        return diff -> diff.getSource() == source;
    }
}
