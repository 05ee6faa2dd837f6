/*
 * Helpers over EMF Compare matches. One picks a match's left object, falling back to the right.
 * The other tests, by identity, whether a diff's value is a given object.
 */
package app.stamp.compare;

import org.eclipse.emf.compare.Diff;
import org.eclipse.emf.compare.Match;
import org.eclipse.emf.compare.utils.MatchUtil;
import org.eclipse.emf.ecore.EObject;

public final class MatchResolver {

    private MatchResolver() {
    }

    public static EObject getMatchedObject(Match match) {
        return match.getLeft() != null ? match.getLeft() : match.getRight();
    }

    public static boolean isChangeOf(Diff diff, EObject object) {
        return MatchUtil.getValue(diff) == object;
    }
}
