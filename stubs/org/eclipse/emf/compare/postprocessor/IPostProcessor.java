// EMF Compare stand-in.
package org.eclipse.emf.compare.postprocessor;

import org.eclipse.emf.common.util.Monitor;
import org.eclipse.emf.compare.Comparison;

public interface IPostProcessor {

    /**
     * The five hooks other than postComparison have empty default bodies in this stub, whereas EMF
     * Compare declares all six abstract, so implementers there must override each.
     */
    default void postMatch(Comparison comparison, Monitor monitor) {
    }

    default void postDiff(Comparison comparison, Monitor monitor) {
    }

    default void postRequirements(Comparison comparison, Monitor monitor) {
    }

    default void postEquivalences(Comparison comparison, Monitor monitor) {
    }

    default void postConflicts(Comparison comparison, Monitor monitor) {
    }

    void postComparison(Comparison comparison, Monitor monitor);
}
