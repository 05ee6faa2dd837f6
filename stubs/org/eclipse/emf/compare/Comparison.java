// EMF Compare stand-in.
package org.eclipse.emf.compare;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

public class Comparison {

    /**
     * Only add(Match) sets the owner here; EMF Compare's containment list sets it on every
     * insertion.
     */
    private final List<Match> matches = new ArrayList<>() {
        @Override
        public boolean add(Match match) {
            match.container = Comparison.this;
            return super.add(match);
        }
    };

    public List<Match> getMatches() {
        return matches;
    }

    public Match getMatch(EObject object) {
        List<Match> all = new ArrayList<>(matches);
        for (int i = 0; i < all.size(); i++) {
            Match match = all.get(i);
            if (match.getLeft() == object || match.getRight() == object) {
                return match;
            }
            all.addAll(match.getSubmatches());
        }
        return null;
    }

    public List<Diff> getDifferences() {
        return matches.stream().flatMap(match -> match.getAllDifferences().stream()).toList();
    }

    public List<Diff> getDifferences(EObject object) {
        Match match = getMatch(object);
        return getDifferences().stream().filter(diff -> diff instanceof ReferenceChange change
                && (change.getValue() == object || match != null && match == getMatch(change.getValue()))).toList();
    }
}
