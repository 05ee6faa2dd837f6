// EMF Compare stand-in.
package org.eclipse.emf.compare;

public enum DifferenceKind {
    ADD, DELETE, CHANGE, MOVE
}
