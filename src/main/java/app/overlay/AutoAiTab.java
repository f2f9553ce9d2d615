/*
 * Three tab constants with no data attached: OBJECTS, TEXT and WIRE.
 */
package app.overlay;

/** The tabs of the remove-object editor's automatic tool: detected objects, text, wires. */
public enum AutoAiTab {
    OBJECTS,
    TEXT,
    WIRE
}
