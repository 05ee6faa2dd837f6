// EMF Compare stand-in.
package org.eclipse.emf.compare;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

public class Match {

    private EObject left;

    private EObject right;

    Object container;

    /**
     * Only add(Diff) links the diff back here, unlike EMF Compare, which links it on any
     * insertion.
     */
    private final List<Diff> differences = new ArrayList<>() {
        @Override
        public boolean add(Diff diff) {
            diff.setMatch(Match.this);
            return super.add(diff);
        }
    };

    private final List<Match> submatches = new ArrayList<>() {
        @Override
        public boolean add(Match match) {
            match.container = Match.this;
            return super.add(match);
        }
    };

    public EObject getLeft() {
        return left;
    }

    public void setLeft(EObject left) {
        this.left = left;
    }

    public EObject getRight() {
        return right;
    }

    public void setRight(EObject right) {
        this.right = right;
    }

    public Comparison getComparison() {
        return container instanceof Match ? ((Match) container).getComparison() : (Comparison) container;
    }

    public List<Diff> getDifferences() {
        return differences;
    }

    public List<Match> getSubmatches() {
        return submatches;
    }

    public List<Diff> getAllDifferences() {
        List<Diff> result = new ArrayList<>(differences);
        for (Match submatch : submatches) {
            result.addAll(submatch.getAllDifferences());
        }
        return result;
    }
}
