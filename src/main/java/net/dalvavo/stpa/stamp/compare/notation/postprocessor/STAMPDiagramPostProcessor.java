/*
 * Supplies the STAMP-specific pieces for diagram comparison post-processing by overriding two
 * hooks of CompareDiagramPostProcessor. One builds the change factories, keyed by the kind of diff
 * each produces. The other narrows the comparison's matches to those whose matched object is a
 * STAMPDiagram.
 */
package net.dalvavo.stpa.stamp.compare.notation.postprocessor;

import app.stamp.compare.ShapeChangeFactory;
import app.stamp.compare.StampChangeFactory;
import app.stamp.compare.MatchResolver;

import com.google.common.collect.Iterables;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.dalvavo.emf.compare.diagram.CompareDiagramPostProcessor;
import net.dalvavo.emf.compare.diagram.DiagramCompareContext;
import net.dalvavo.stpa.stamp.notation.STAMPDiagram;

import org.eclipse.emf.compare.Comparison;
import org.eclipse.emf.compare.Diff;
import org.eclipse.emf.compare.Match;
import org.eclipse.emf.compare.internal.postprocessor.factories.IChangeFactory;

public class STAMPDiagramPostProcessor extends CompareDiagramPostProcessor {

    @Override
    protected Map<Class<? extends Diff>, IChangeFactory> createChangeFactories(final DiagramCompareContext context) {
        final List<IChangeFactory> factories = new ArrayList<IChangeFactory>();
        factories.add(new ShapeChangeFactory());
        factories.add(new StampChangeFactory());

        // Keyed by getExtensionKind, so if two factories report the same kind, the one added later
        // replaces the earlier. With the two added above, a shared kind would leave only the
        // StampChangeFactory.
        final Map<Class<? extends Diff>, IChangeFactory> factoriesByKind = new HashMap<Class<? extends Diff>, IChangeFactory>();
        for (final IChangeFactory factory : factories) {
            factoriesByKind.put(factory.getExtensionKind(), factory);
        }
        // Returned read-only so no caller can add or swap factories in the map after it is built.
        return Collections.unmodifiableMap(factoriesByKind);
    }

    @Override
    protected Iterable<Match> filterMatches(final Comparison comparison) {
        return Iterables.filter(comparison.getMatches(), (match) -> MatchResolver.getMatchedObject(match) instanceof STAMPDiagram);
    }
}
