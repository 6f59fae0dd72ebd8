/*
 * Declares a class that implements Sink with an empty body.
 */
package app.model.empty;

import app.hooks.Sink;

public class EmptyModelE implements Sink {
}
