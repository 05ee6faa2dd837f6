// EMF Compare stand-in (the host).
package org.eclipse.emf.compare;

public class ComparisonCanceledException extends RuntimeException {
}
