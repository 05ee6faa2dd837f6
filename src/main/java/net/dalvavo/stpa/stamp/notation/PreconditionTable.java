/*
 * Table type with no members or references beyond the base Table class.
 */
package net.dalvavo.stpa.stamp.notation;

public interface PreconditionTable extends STAMPTable {
}
