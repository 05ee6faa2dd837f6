/*
 * An empty Diff subclass that adds no state or behaviour.
 */
package app.stamp.compare;

import org.eclipse.emf.compare.Diff;

public class FeatureChange extends Diff {
}
