// EMF Compare stand-in.
package org.eclipse.emf.compare;

public enum DifferenceSource {
    LEFT, RIGHT
}
