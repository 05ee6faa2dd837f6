/*
 * Named STAMP type adding nothing beyond NamedElement's name getter.
 */
package net.dalvavo.stpa.stamp;

public interface HCFHintWord extends NamedElement {
}
