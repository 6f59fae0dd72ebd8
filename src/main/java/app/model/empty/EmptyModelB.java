/*
 * Declares a class that implements Listener with an empty body.
 */
package app.model.empty;

import app.hooks.Listener;

public class EmptyModelB implements Listener {
}
