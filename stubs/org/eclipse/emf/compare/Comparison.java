// EMF Compare stand-in.
package org.eclipse.emf.compare;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

public class Comparison {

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
        List<Diff> result = new ArrayList<>();
        for (Match match : matches) {
            result.addAll(match.getAllDifferences());
        }
        return result;
    }

    public List<Diff> getDifferences(EObject object) {
        Match match = getMatch(object);
        List<Diff> result = new ArrayList<>();
        for (Diff diff : getDifferences()) {
            if (diff instanceof ReferenceChange && (((ReferenceChange) diff).getValue() == object
                    || match != null && match == getMatch(((ReferenceChange) diff).getValue()))) {
                result.add(diff);
            }
        }
        return result;
    }
}
