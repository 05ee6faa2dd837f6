// EMF Compare stand-in.
package org.eclipse.emf.compare;

import java.util.ArrayList;
import java.util.List;

public class Diff {

    private Match match;

    private DifferenceKind kind;

    private DifferenceSource source;

    private final List<Diff> refinedBy = new ArrayList<>();

    private final List<Diff> requires = new ArrayList<>();

    public Match getMatch() {
        return match;
    }

    /**
     * Only stores the field and does not add this diff to the match's differences, unlike EMF
     * Compare, where Diff.match and Match.differences are opposite ends of one reference.
     */
    void setMatch(Match match) {
        this.match = match;
    }

    public DifferenceKind getKind() {
        return kind;
    }

    public void setKind(DifferenceKind kind) {
        this.kind = kind;
    }

    public DifferenceSource getSource() {
        return source;
    }

    public void setSource(DifferenceSource source) {
        this.source = source;
    }

    public List<Diff> getRefinedBy() {
        return refinedBy;
    }

    /**
     * A plain list with no opposite, unlike EMF Compare, where requires is kept in step with
     * requiredBy.
     */
    public List<Diff> getRequires() {
        return requires;
    }
}
