/*
 * Declares a class that implements Probe with an empty body.
 */
package app.model.empty;

import app.hooks.Probe;

public class EmptyModelD implements Probe {
}
