/*
 * Base for factories that wrap one difference in a new extension diff. handles asks
 * getRelatedExtensionKind whether the input qualifies. create builds the extension through
 * createExtension, copies kind and source from the input, then lets setRefiningChanges attach the
 * refining diffs. fillRequiredDifferences then lifts the requirements of those refiners onto the
 * extension. Both default predicates return false, so without overrides handles answers false for
 * every input.
 */
package app.stamp.compare;

import java.util.Collection;

import org.eclipse.emf.compare.*;
import org.eclipse.emf.compare.internal.postprocessor.factories.IChangeFactory;
import org.eclipse.emf.compare.internal.utils.ComparisonUtil;

public abstract class ExtensionChangeFactory implements IChangeFactory {

    public abstract Diff createExtension();

    public abstract void setRefiningChanges(Diff extension, DifferenceKind kind, Diff refiningChange);

    @Override
    public boolean handles(Diff input) {
        return getRelatedExtensionKind(input) != null;
    }

    @Override
    public Diff create(Diff input) {
        Diff extension = createExtension();
        DifferenceKind kind = getRelatedExtensionKind(input);
        extension.setKind(kind);
        extension.setSource(input.getSource());
        setRefiningChanges(extension, kind, input);
        return extension;
    }

    @Override
    public Match getParentMatch(Diff input) {
        return input.getMatch();
    }

    @Override
    public void fillRequiredDifferences(Comparison comparison, Diff extension) {
        for (Diff refiningDiff : extension.getRefinedBy()) {
            for (Diff required : refiningDiff.getRequires()) {
                // A requirement is skipped if it already refines this extension, since that would
                // make the extension require its own part, or if it is already listed, so each one
                // is added once. Example: refiners A and B, where A requires B and C, give only C.
                if (!extension.getRefinedBy().contains(required) && !extension.getRequires().contains(required)) {
                    extension.getRequires().add(required);
                }
            }
        }
    }

    /**
     * ADD wins when both predicates hold because it is tested first; null means the input is not
     * handled.
     */
    protected DifferenceKind getRelatedExtensionKind(Diff input) {
        if (input instanceof ReferenceChange change && isRelatedToAnExtensionAdd(change)) {
            return DifferenceKind.ADD;
        }
        if (input instanceof ReferenceChange change && isRelatedToAnExtensionDelete(change)) {
            return DifferenceKind.DELETE;
        }
        return null;
    }

    protected boolean isRelatedToAnExtensionAdd(ReferenceChange diff) {
        return false;
    }

    protected boolean isRelatedToAnExtensionDelete(ReferenceChange diff) {
        return false;
    }

    /**
     * Precondition: diff is a ReferenceChange whose value is matched in the same comparison. The
     * result includes the differences of submatches.
     */
    protected Collection<Diff> getAllContainedDifferences(Diff diff) {
        return ComparisonUtil.getComparison(diff).getMatch(((ReferenceChange) diff).getValue()).getAllDifferences();
    }
}
