/*
 * After a comparison, walks the matches a subclass selects and offers every difference in them to
 * each factory the subclass supplies. A factory that handles a diff creates an extension diff. The
 * extension is added to the differences of the factory's parent match and then linked to the
 * differences it requires.
 */
package net.dalvavo.emf.compare.diagram;

import java.util.Collection;
import java.util.Map;

import org.eclipse.emf.common.util.Monitor;
import org.eclipse.emf.compare.*;
import org.eclipse.emf.compare.internal.postprocessor.factories.IChangeFactory;
import org.eclipse.emf.compare.postprocessor.IPostProcessor;

/**
 * Groups the differences of diagram matches into extensions.
 */
public abstract class CompareDiagramPostProcessor implements IPostProcessor {

    protected abstract Map<Class<? extends Diff>, IChangeFactory> createChangeFactories(DiagramCompareContext context);

    protected abstract Iterable<Match> filterMatches(Comparison comparison);

    @Override
    public void postComparison(Comparison comparison, Monitor monitor) {
        // A fresh context is made on each call. Only the map's values are used, so its Diff-class
        // keys play no part in dispatch.
        Collection<IChangeFactory> factories = createChangeFactories(new DiagramCompareContext()).values();
        for (Match match : filterMatches(comparison)) {
            for (Diff diff : match.getAllDifferences()) {
                // Factories are not exclusive: a diff handled by several of them yields one
                // extension from each.
                for (IChangeFactory factory : factories) {
                    if (factory.handles(diff)) {
                        Diff extension = factory.create(diff);
                        // The extension is attached to its parent match before
                        // fillRequiredDifferences runs on it.
                        factory.getParentMatch(diff).getDifferences().add(extension);
                        factory.fillRequiredDifferences(comparison, extension);
                    }
                }
            }
        }
    }
}
