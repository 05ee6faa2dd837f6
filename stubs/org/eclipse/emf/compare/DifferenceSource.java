// EMF Compare stand-in (the host).
package org.eclipse.emf.compare;

public enum DifferenceSource {
    LEFT, RIGHT
}
