// EMF Compare stand-in (the host).
package org.eclipse.emf.compare;

public enum DifferenceKind {
    ADD, DELETE, CHANGE, MOVE
}
