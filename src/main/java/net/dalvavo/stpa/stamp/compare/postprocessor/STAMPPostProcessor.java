/*
 * Adds STAMP-level differences to an EMF Compare result; every phase except postComparison does
 * nothing. postComparison first offers each existing diff to every cached change factory. Each
 * factory that handles a diff creates a new diff under the factory's parent match. The
 * fillRequiredDifferences calls are deferred until all new diffs exist, so requirement links can
 * reach diffs created for later items.
 */
package net.dalvavo.stpa.stamp.compare.postprocessor;

import app.stamp.compare.ChangeFactoryRegistry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Consumer;

import org.eclipse.emf.common.util.Monitor;
import org.eclipse.emf.compare.Comparison;
import org.eclipse.emf.compare.ComparisonCanceledException;
import org.eclipse.emf.compare.Diff;
import org.eclipse.emf.compare.Match;
import org.eclipse.emf.compare.internal.postprocessor.factories.IChangeFactory;
import org.eclipse.emf.compare.postprocessor.IPostProcessor;
import org.eclipse.osgi.util.NLS;

public class STAMPPostProcessor implements IPostProcessor {

	private Collection<IChangeFactory> factories;

	@Override
	public void postMatch(Comparison comparison, Monitor monitor) {
	}

	@Override
	public void postDiff(Comparison comparison, Monitor monitor) {

	}

	@Override
	public void postRequirements(Comparison comparison, Monitor monitor) {

	}

	@Override
	public void postEquivalences(Comparison comparison, Monitor monitor) {

	}

	@Override
	public void postConflicts(Comparison comparison, Monitor monitor) {

	}

	@Override
	public void postComparison(Comparison comparison, Monitor monitor) {

		if (factories == null) {
			// Built lazily on first use and reused by every later call on this instance. Only the
			// registry map's values are kept.
			factories = ChangeFactoryRegistry.createFactories().values();
		}

		List<Consumer<Comparison>> consumers = new ArrayList<>();

		List<Diff> diffs = comparison.getDifferences();
		// The size is read once, so the loop covers only the diffs present at entry.
		int numDiffs = diffs.size();
		for (int i = 0; i < numDiffs; ++i) {
			Diff diff = diffs.get(i);
			collectConsumers(diff, consumers);
			reportProgress(monitor, "Analyzing STAMP differences in diff {0} of {1}...", i + 1, numDiffs);
		}

		int numConsumers = consumers.size();
		for (int i = 0; i < numConsumers; i++) {
			Consumer<Comparison> consumer = consumers.get(i);
			consumer.accept(comparison);
			reportProgress(monitor, "Analyzing STAMP dependencies in diff {0} of {1}...", i + 1, numDiffs);

		}

	}

	private void collectConsumers(Diff diff, List<Consumer<Comparison>> consumers) {
		for (IChangeFactory factory : factories) {
			// A diff handled by several factories yields one new diff per factory, each with its
			// own deferred consumer.
			if (factory.handles(diff)) {
				Diff newDiff = factory.create(diff);
				Match parentMatch = factory.getParentMatch(diff);
				parentMatch.getDifferences().add(newDiff);
				consumers.add(comparison -> factory.fillRequiredDifferences(comparison, newDiff));
			}
		}
	}

	// Updates the monitor every 100 items and aborts if the comparison was cancelled.
	private void reportProgress(Monitor monitor, String message, int item, int size) {
		// With items counted from 1, the monitor is updated and cancellation is checked at items
		// 1, 101, 201 and so on.
		if ((item % 100) == 1) {
            monitor.subTask(NLS.bind(message, item, size));
            if (monitor.isCanceled()) {
                throw new ComparisonCanceledException();
            }
        }
	}

}
