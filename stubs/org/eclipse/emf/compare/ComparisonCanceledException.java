// EMF Compare stand-in.
package org.eclipse.emf.compare;

public class ComparisonCanceledException extends RuntimeException {
}
