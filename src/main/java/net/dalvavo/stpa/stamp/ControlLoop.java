/*
 * Named STAMP type; its class in StampPackageImpl adds a many-valued keyElements reference.
 */
package net.dalvavo.stpa.stamp;

public interface ControlLoop extends NamedElement {
}
