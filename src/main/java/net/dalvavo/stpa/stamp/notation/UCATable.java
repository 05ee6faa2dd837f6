/*
 * Table type whose class adds a single subject reference to a STAMP Element.
 */
package net.dalvavo.stpa.stamp.notation;

public interface UCATable extends STAMPTable {
}
